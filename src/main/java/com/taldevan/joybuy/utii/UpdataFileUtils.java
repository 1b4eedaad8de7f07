/*
 * Uploads images to the server through Retrofit and RxJava and builds OkHttp multipart parts from
 * files. updatFile wraps one file as a form part and hands it with the user id to upLoadFile.
 * upLoadFile subscribes on the IO scheduler and delivers results on the main thread. The server's
 * result code is then mapped onto the IUploadInterface callbacks. The list helpers turn several
 * files into parts that all share the field name "files".
 */
package com.taldevan.joybuy.utii;

import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.net.FileUploadObserver;
import com.taldevan.joybuy.base.net.IUploadInterface;
import com.taldevan.joybuy.base.net.UploadFileRequestBody;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.bean.UpFileSingleBean;
import com.talromex.commonlibrary.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/** 文件上传
 */
public class UpdataFileUtils {

    public static void updatFile(String path, String userId, final IUploadInterface mIUploadInterface) {
        File file = new File(path);
        Map<String, RequestBody> params = new HashMap<>();
        // The body is always labelled image/png, whatever the file's real format or extension.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        params.put("photo\"; filename=\"" + file.getName(), fileBody);

        upLoadFile(params, userId, new FileUploadObserver<UpFileSingleBean>() {
            @Override
            public void onUploadSuccess(UpFileSingleBean upFileSingleBean) {
                // A null bean triggers neither callback, so the caller hears nothing in that case.
                if (upFileSingleBean != null) {

                    // Only a result of exactly 200 counts as success; any other code, such as 500,
                    // goes to callError.
                    if (upFileSingleBean.getResult()==200){
                        LogUtis.d("上传成功");
                        mIUploadInterface.callSuccess(upFileSingleBean);
                    }else{
                        if (mIUploadInterface!=null){
                            mIUploadInterface.callError();
                        }

                    }

                }
            }

            @Override
            public void onUploadFail(Throwable e) {
                // A toast is shown only when the error carries a message; callError still follows
                // either way.
                if (e.getMessage()!=null){
                    ToastUtil.showToast(ChainApp.getInstance(),e.getMessage());
                }

                if (mIUploadInterface!=null){
                    mIUploadInterface.callError();
                }

            }

            @Override
            public void onProgress(int percent) {

            }
        });
    }

    /** 上传文件
     * @param params
     * @param userId
     * @param fileUploadObserver
     */
    private static void upLoadFile(Map<String, RequestBody> params, String userId, final FileUploadObserver<UpFileSingleBean> fileUploadObserver) {
        // A new service proxy is created on each call. The request runs on Schedulers.io() and the
        // observer's callbacks arrive on the Android main thread.
        ApiService apiService = ApiClient.retrofit().create(ApiService.class);
        apiService.upload(params,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileUploadObserver);
    }

    /** file转换为Okhttp上传所需的Part
     * @param file
     * @param name
     * @param requestBody
     * @return
     */
    private static MultipartBody.Part fileToMultipartBody(File file, String name, RequestBody requestBody) {

        // Builds a two-part form, "file" then "userid", and returns only part(0), the file part.
        // The userid part is not part of the result.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file",file.getName(),requestBody);
        builder.addFormDataPart("userid",name);
        MultipartBody requestBodys = builder.build();

        return requestBodys.part(0);
    }

    /** 文件列表上传
     * @param files
     * @param fileUploadObserver
     * @param userid
     */
    public static void upLoadFiles(List<File> files, FileUploadObserver<ResponseBody> fileUploadObserver,int userid) {
        ApiService apiService = ApiClient.retrofit().create(ApiService.class);
    }

    /** 多文件上传
     * @param files
     * @param userid
     */
    public static void upLoadMoreFiles(List<File> files,int userid) {
        upLoadFiles(files, new FileUploadObserver<ResponseBody>() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onUploadSuccess(ResponseBody stringUpLoadResult) {
                try {
                    // string() reads the whole response body into memory.
                    String resultInfo = stringUpLoadResult.string();
                    // An empty response ends handling silently.
                    if (TextUtils.isEmpty(resultInfo)){
                        return;
                    }
                    // The response fields are read but not acted on
                    JSONObject jsonObject = new JSONObject(resultInfo);
                    jsonObject.getString("data");
                    // getString throws JSONException when a key is missing, and the catch below
                    // swallows it after printing the stack trace.
                    String code = jsonObject.getString("code");
                    jsonObject.getString("message");
                    "200".equals(code);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadFail(Throwable e) {
            }
        },userid);
    }
    /** 文件列表转换为Okhttp上传所需的Part
     * @param file
     * @param fileUploadObserver
     * @return
     */
    public static List<MultipartBody.Part> filesToMultipartBody(List<File> file, FileUploadObserver<ResponseBody> fileUploadObserver) {
        // Every file becomes one part under the same field name "files", in list order, each body
        // built with the given observer. An empty list leaves the builder without parts, and
        // OkHttp's build() then throws IllegalStateException.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (int i = 0; i < file.size(); i++) {
            // The absolute form only changes the path; getName() still gives the bare file name
            // sent in the part header.
            File svmFile = file.get(i).getAbsoluteFile();
            UploadFileRequestBody upFileRequestBody = new UploadFileRequestBody(svmFile, fileUploadObserver);
            builder.addFormDataPart("files", svmFile.getName(), upFileRequestBody);
        }
        MultipartBody multipartBody = builder.build();
        return multipartBody.parts();
    }
}
