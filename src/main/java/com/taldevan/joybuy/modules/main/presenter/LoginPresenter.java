/*
 * Runs the account flows of a LoginView: token refresh, verification codes, registration, password
 * setup, and phone, password, WeChat and QQ login. Each method sends a fixed action string plus
 * the caller's values to apiService, registers the call with addSubscription, and answers through
 * one anonymous ApiCallback. A null body gives a fixed error text, code 0 counts as success and
 * goes to a view method, and any other code passes the server's message on. Transport failures
 * forward their msg unchanged.
 */
package com.taldevan.joybuy.modules.main.presenter;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.view.LoginView;

/**
 * Success here is code 0, unlike the 200 checked by HomeRecommendPresenter. The LoginView is the
 * only output of every method.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView mView) {
        super(mView);
        attachView(mView);
    }

    //获取token
    public void getToken(String refreshName, String refreshToken) {
        // getToken differs from the other methods: a non-zero code goes to onFailureGetToken
        // rather than onError. This lets the view tell a refused refresh apart from other errors.
        addSubscription(apiService.getToken("refreshToken", refreshName, refreshToken), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo o) {
                if (o == null) {
                    mView.onError("服务器异常，请稍后重试！");
                } else {
                    if (o.getCode() == 0) {
                        mView.onGetTokenInfoSuccess(o);
                    } else {
                        mView.onFailureGetToken(o.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures pass the callback's msg straight to the view, not the fixed text used
                // for null bodies.
                mView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //获取验证码
    public void getCode(String phone, String type) {
        // phone and type are sent as given with the "getCode" action. On success the whole
        // ResultInfo goes to onGetCodeSuccess.
        addSubscription(apiService.getCode("getCode", phone, type), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo o) {
                if (o == null) {
                    mView.onError("服务器异常，请稍后重试！");
                } else {
                    if (o.getCode() == 0) {
                        mView.onGetCodeSuccess(o);
                    } else {
                        mView.onError(o.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //注册
    public void toRegist(String phone, String code) {
        // phone and code are sent with the "regist" action, and a server refusal shows its own
        // message through onError.
        addSubscription(apiService.regist("regist", phone, code), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo o) {
                if (o == null) {
                    mView.onError("服务器异常，请稍后重试！");
                } else {
                    if (o.getCode() == 0) {
                        mView.onRegisterSuccess(o);
                    } else {
                        mView.onError(o.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //设置密码
    public void setPassword(String phone, String code, String password, String passwordRepeat) {
        // password and passwordRepeat are both sent without being compared here, so any mismatch
        // is reported only through the server's reply and message.
        addSubscription(apiService.setPassword("setPasswd", phone, code, password, passwordRepeat), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo o) {
                if (o == null) {
                    mView.onError("服务器异常，请稍后重试！");
                } else {
                    if (o.getCode() == 0) {
                        mView.onSetPasswordSuccess(o);
                    } else {
                        mView.onError(o.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //手机登录
    public void phoneLogin(String phone, String rand) {
        // The phone, password, WeChat and QQ logins all end in onLoginSuccess on code 0. From that
        // call alone the view cannot tell which route succeeded.
        addSubscription(apiService.phoneLogin("phoneLogin", phone, rand), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo o) {
                if (o == null) {
                    mView.onError("服务器异常，请稍后重试！");
                } else {
                    if (o.getCode() == 0) {
                        mView.onLoginSuccess(o);
                    } else {
                        mView.onError(o.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //密码登录
    public void passwordLogin(String account, String password) {
        // account and password are sent with the "appLogin" action, not an action named after the
        // method.
        addSubscription(apiService.passwordLogin("appLogin", account, password), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo o) {
                if (o == null) {
                    mView.onError("服务器异常，请稍后重试！");
                } else {
                    if (o.getCode() == 0) {
                        mView.onLoginSuccess(o);
                    } else {
                        mView.onError(o.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //微信登录
    public void wechatLogin(String wechatCode) {
        // The single WeChat code is the only user value sent with the "wxLogin" action.
        addSubscription(apiService.wechatLogin("wxLogin",wechatCode ), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo o) {
                if (o == null) {
                    mView.onError("服务器异常，请稍后重试！");
                } else {
                    if (o.getCode() == 0) {
                        mView.onLoginSuccess(o);
                    } else {
                        mView.onError(o.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //腾讯登录
    public void qqLogin(String qqOpenId,String qqAccessToken,String qqNickname,String qqImage) {
        // The open id, access token, nickname and image are forwarded as given with the "qqLogin"
        // action. No values are checked before the request.
        addSubscription(apiService.qqLogin("qqLogin",qqOpenId,qqAccessToken,qqNickname,qqImage ), new ApiCallback<ResultInfo>() {
            @Override
            public void onSuccess(ResultInfo o) {
                if (o == null) {
                    mView.onError("服务器异常，请稍后重试！");
                } else {
                    if (o.getCode() == 0) {
                        mView.onLoginSuccess(o);
                    } else {
                        mView.onError(o.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
