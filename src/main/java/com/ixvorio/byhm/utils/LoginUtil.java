/*
 * Caches the logged-in user's LoginBean in a static field and loads it lazily from
 * SharedPreferencesHelper the first time a getter finds it null. The int getters wrap that load in
 * try/finally and return 0 when no bean could be loaded. isLogin reports whether a bean exists
 * after the load attempt. setLoginBean replaces only the cached bean, and cleanDataBean clears it
 * so the next getter reads storage again. The address bean is never cached and is read from
 * storage on every call.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;

import com.ixvorio.byhm.model.bean.AdressBean;
import com.ixvorio.byhm.model.bean.LoginBean;

public class LoginUtil {

    /**
     * Shared by every getter; null means not loaded yet or cleared, and each getter retries the
     * load for as long as it stays null.
     */
    private static LoginBean loginBean= null;

    /**
     * 获取是第几次登陆
     */
    public static int getSeq(Context context){
        try{

            if(loginBean==null){
                initDataBean(context);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Returning from finally discards anything thrown in the try block, so the caller gets
            // 0 instead of an exception when nothing was loaded.
            return loginBean==null?0:loginBean.getSeq();
        }
    }

    public static LoginBean getLoginBean(Context context){
        if(loginBean==null){
            initDataBean(context);
        }
        return loginBean;
    }

    public static void setLoginBean(LoginBean loginBean) {
        LoginUtil.loginBean = loginBean;
    }

    public static int getUserId(Context context){
        try{

            if(loginBean==null){
                initDataBean(context);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            return loginBean==null?0:loginBean.getUserId();
        }
    }

    public static int getIsActive(Context context){
        try{

            if(loginBean==null){
                initDataBean(context);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            return loginBean==null?0:loginBean.getIsActive();
        }
    }

    public static int getLevelId(Context context){
        try{

            if(loginBean==null){
                initDataBean(context);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            return loginBean==null?0:loginBean.getLevel_id();
        }
    }

    public static int getCardType(Context context){
        try{

            if(loginBean==null){
                initDataBean(context);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            return loginBean==null?0:loginBean.getCardType();
        }
    }

    public static void cleanDataBean(){
        loginBean=null;
    }

    public static boolean isLogin(Context context){
        if(loginBean==null){
            initDataBean(context);
        }
        // A failed or empty load leaves the field null, so this returns false and the next call
        // tries the load again.
        return loginBean != null;
    }


    public static AdressBean getAdressBean(Context context){
        AdressBean adressBean=null;

        try {
            // Exceptions are swallowed without logging, so a failed read looks the same as no
            // saved address: the method returns null.
            adressBean= SharedPreferencesHelper.load(context,AdressBean.class);

        } catch (Exception e) {
        }

        return adressBean;
    }


    private static void initDataBean(Context context) {
        try {
            // On failure the field keeps its old value, which is null because every caller invokes
            // this only while it is null.
            loginBean= SharedPreferencesHelper.load(context,LoginBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
