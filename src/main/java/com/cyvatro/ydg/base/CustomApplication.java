package com.cyvatro.ydg.base;

import android.app.Application;

import com.cyvatro.ydg.data.AuthBean;
import com.cyvatro.ydg.data.BindStationBean;
import com.cyvatro.ydg.data.MainInfoData;
import com.cyvatro.ydg.gps.AndroidLocationManager;
import com.cyvatro.ydg.ui.IM.IMManager;
import com.cyvatro.ydg.ui.IM.PushMessageHandler;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.zyq.easypermission.EasyPermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: a singleton that holds what the screens share.
 */
public class CustomApplication extends Application {

    private static CustomApplication instance;
    private int hasVoltLevel;
    private MainInfoData.ModuleDetailVoListBean privacy;

    private String city;
    private String selectCity;
    private BindStationBean bindStation = new BindStationBean();
    private MainInfoData mainInfoData;
    private final Map<Integer, MainInfoData.ModuleDetailVoListBean> uiData = new HashMap<>();
    private final List<MainInfoData.ModuleDetailVoListBean> mainTabList = new ArrayList<>();
    private final Map<Integer, AuthBean> authMaps = new HashMap<>();

    public static CustomApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EasyPermissionHelper.getInstance().init(this);
        IMManager.getInstance(this).config();
        NIMPushClient.registerMixPushMessageHandler(new PushMessageHandler());
    }

    public AndroidLocationManager getLocation() {
        return AndroidLocationManager.getInstance();
    }

    /** The located city. */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The city the user chose. */
    public String getSelectCity() {
        return selectCity;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    /** The bound station; site id 0 until one is bound. */
    public BindStationBean getBindStation() {
        return bindStation;
    }

    public void setBindStation(BindStationBean bindStation) {
        this.bindStation = bindStation;
    }

    /** The bound station's detail, loaded by the station picker. */
    public MainInfoData getMainInfoData() {
        return mainInfoData;
    }

    public void setMainInfoData(MainInfoData mainInfoData) {
        this.mainInfoData = mainInfoData;
        hasVoltLevel = mainInfoData.getHasVoltLevel();
        privacy = mainInfoData.getPrivacy();
        uiData.clear();
        mainTabList.clear();
        authMaps.clear();
        if (mainInfoData.getModuleDetailVoList() != null) {
            for (MainInfoData.ModuleDetailVoListBean module : mainInfoData.getModuleDetailVoList()) {
                uiData.put(module.getModuleType(), module);
                if (module.isMainTab()) {
                    mainTabList.add(module);
                }
            }
        }
        if (mainInfoData.getAuthList() != null) {
            for (AuthBean auth : mainInfoData.getAuthList()) {
                authMaps.put(auth.getId(), auth);
            }
        }
    }

    /** The station's home-page modules by type. */
    public Map<Integer, MainInfoData.ModuleDetailVoListBean> getUiData() {
        return uiData;
    }

    /** The station's modules that are pages of the home tabs, in order. */
    public List<MainInfoData.ModuleDetailVoListBean> getMainTabList() {
        return mainTabList;
    }

    /** The features the station grants, by id. */
    public Map<Integer, AuthBean> getAuthMaps() {
        return authMaps;
    }

    /** 1: the power form asks for the use nature, grade, last year's use and the photos. */
    public int getHasVoltLevel() {
        return hasVoltLevel;
    }

    public void setHasVoltLevel(int hasVoltLevel) {
        this.hasVoltLevel = hasVoltLevel;
    }

    /** The disclaimer document of the power form. */
    public MainInfoData.ModuleDetailVoListBean getPrivacy() {
        return privacy;
    }

    public void setPrivacy(MainInfoData.ModuleDetailVoListBean privacy) {
        this.privacy = privacy;
    }
}
