package com.taldevan.joybuy.utii.save;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.utii.SpUtils;

import java.util.ArrayList;
import java.util.List;

/** 存储聊天界面，刷新时候的数据
 */
public class ChatSaveManager {
    private String KEY_CHART_MAP = "key_chart_map";
    private static ChatSaveManager mChatSaveManager;
    private String KEY_CUSTOMER_NUM  = "key_customer_num";
    public static int ADD_CUSTOMER = 1;
    public static int CLEAR_CUSTOMER = -1;

    public static ChatSaveManager getInstance() {
        if (mChatSaveManager==null){
            synchronized (ChatSaveManager.class){
                if (mChatSaveManager==null){
                    mChatSaveManager = new ChatSaveManager();
                }
            }
        }
        return mChatSaveManager;
    }

    /** 存储读取消息的数量
     */
    public void saveCustomerReadNum(int status) {
        if (CLEAR_CUSTOMER ==status){
            SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, KEY_CUSTOMER_NUM, 0);
        }else{
            int customerNum = getCustomerNum();
            int customer = customerNum + 1;
            SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, KEY_CUSTOMER_NUM, customer);
        }

    }

    /** 获取读取消息的数量
     * @return
     */
    public int getCustomerNum(){
        int customerNum= (int) SpUtils.get(ChainApp.getInstance(),SpConfig.SP_APPLICATION,KEY_CUSTOMER_NUM,0);
        return customerNum;
    }

    public void clearTime() {
        SpUtils.clear(ChainApp.getInstance(),SpConfig.SP_APPLICATION);

    }

    public void saveChatReadTime(String groupId, String lastTime) {
        if (groupId==null &&lastTime==null){
            return;
        }
        String chatMap = getChatReadTime();
        List<ChatTimeBean> chatReadTimeMap= null;
        if (chatMap==null||chatMap==""){
            chatReadTimeMap = new ArrayList<>();
        }else{
            chatReadTimeMap = new Gson().fromJson(chatMap ,new TypeToken<List<ChatTimeBean>>(){}.getType());

        }

        boolean haveGroup = false;
        for (int i = 0; i < chatReadTimeMap.size(); i++) {
            ChatTimeBean chatTimeBean = chatReadTimeMap.get(i);
            if (chatTimeBean==null){

            }else{
                String groupIdMap = chatTimeBean.getGroupId();

                if (groupIdMap!=null){
                    if (groupIdMap.equals(groupId)){
                        haveGroup = true;
                        chatTimeBean.setLastTime(lastTime);
                        break;
                    }
                }
            }
        }
        if (!haveGroup){
            chatReadTimeMap.add(new ChatTimeBean(groupId,lastTime));
        }

        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, KEY_CHART_MAP, new Gson().toJson(chatReadTimeMap));
    }

    /** 获取聊天时间
     * @return
     */
    public  String getChatReadTime(){

        String chatMap = (String) SpUtils.get(ChainApp.getInstance(),SpConfig.SP_APPLICATION,KEY_CHART_MAP,"");
        return chatMap;
    }
}
