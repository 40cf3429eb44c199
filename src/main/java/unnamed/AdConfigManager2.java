/*
 * Downloads, caches and applies a remote app configuration, and builds a simple user profile from
 * app records fetched from a second endpoint. checkUpdateData sends a HEAD request and compares
 * the server Date header with the one cached under DATE. When the date changes it calls
 * updateData, which requests the app info and the config; in the normal path the config's cfg part
 * is saved to the cache only if its version differs from AppConfig.lastAppVersion and its ad
 * weights pass isAdWeightValid. loadAppInfo then reads the cached cfg back and spreads it into
 * static AppConfig fields and into the configValues map read by getConfigValue.
 * AppInitializer.cache carries the data between the network callbacks and loadAppInfo.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;

import com.fineboost.utils.AppUtils;
import com.fineboost.utils.CacheUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ImgLoader;
import com.fineboost.utils.LocalUtils;
import com.fineboost.utils.http.Callback;
import com.fineboost.utils.http.HttpUtils;
import com.fineboost.utils.http.Request;
import com.fineboost.utils.http.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigManager2 {

    /* adconfig应用配置map */
    private HashMap<String, String> configValues;

    /**
     * Holder idiom: the single instance is built when this nested class is first loaded, which
     * happens on the first getInstance call.
     */
    static class InstanceHolder {
        final static AdConfigManager2 instance = new AdConfigManager2();

        static AdConfigManager2 getInstance() {
            return instance;
        }
    }

    public static AdConfigManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Cleared after the first cache load or the first update, so an unchanged server date reloads
     * the cached cfg only on the first check in this process.
     */
    private boolean firstLoad = true;

    private AdConfigManager2() {
        // Starts empty so getConfigValue returns "" until a cfg with an "app" object has been
        // loaded.
        configValues = new HashMap<String, String>(1);
    }

    /**
     * 将内容解析并保存在内容中
     *
     * @param object
     */
    private void loadConfigValues(JSONObject object){
        // A new map is filled and then swapped in whole, so keys missing from the new "app" object
        // disappear rather than keeping old values.
        HashMap<String,String> config0 = new HashMap<String,String>();

        Iterator<String> it0 = object.keys();
            while(it0.hasNext()) {
            String rawKey = it0.next();
            // Keys are trimmed, so " a" and "a" land on the same entry and whichever the iterator
            // returns later wins.
            config0.put(rawKey.trim(), object.optString(rawKey));
        }
        configValues = config0;
    }

    private boolean isAdWeightValid(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // A missing adtype_ctrl or ad_weight makes this line throw a NullPointerException,
            // which the catch below turns into false.
            JSONArray adWeight = jsonObject.optJSONObject("adtype_ctrl").optJSONArray("ad_weight");

            // Only a one-entry array is inspected: [{"weight":"0:0"}] or [{"weight":""}] gives
            // false, [{"weight":"50:50"}] gives true, and an array with zero or two or more
            // entries always gives true.
            if (adWeight.length() == 1) {
                String weightString = ((JSONObject)adWeight.get(0)).optString("weight");

                if ((TextUtils.isEmpty(weightString)) || ("0:0".equals(weightString)))  {
                    return false;
                }
            }
            return true;
        } catch (Exception ex) {
            DLog.e(ex);
            return false;
        }
    }


    public void checkUpdateData() {

        // A HEAD request fetches only the headers; the server's Date header serves as the change
        // marker for the config.
        String adconfigUrl = AppConfig.buildConfigUrl(AppConfig.serverDomain, AppConfig.appKey, AppConfig.deviceId, AppConfig.language);
        HttpUtils.head(adconfigUrl, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                DLog.e(e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String newDate = response.responseHeader.get("Date").get(0);

                    if (DLog.isDebug()) DLog.d("AppManager_isUpdateData_newDate: " + newDate);

                    if (newDate != null) {
                        String oldDate = AppInitializer.cache.getString("DATE");
                        if(DLog.isDebug()) DLog.d("AppManager_isUpdateData_oldDate: " + oldDate);
                        // Same date as the last update: nothing is downloaded, and on the first
                        // check only the cached cfg is applied.
                        if (newDate.equals(oldDate)) {
                            if(DLog.isDebug())DLog.d("AppManager_isUpdateData_The new and old data are equal, and the data is not updated !");
                            if (firstLoad) {
                                if(DLog.isDebug())DLog.d("AppManager_isUpdateData_loadAppInfo:Load local cache configuration");
                                loadAppInfo();
                                firstLoad = false;
                            }
                        } else {
                            // The new date is stored before updateData runs, so if that download
                            // fails, later checks see equal dates and do not request it again
                            // until the server date changes.
                            AppInitializer.cache.putString("DATE", newDate);
                            updateData();
                            firstLoad = false;
                        }
                    } else {
                        if(DLog.isDebug())DLog.d("AppManager_isUpdateData_newDate: " + newDate + " -> retuen");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    DLog.e("checkUpdateData data Error!!!", ex);
                }
            }
        });

    }


    /**
     * 获取configValue，如果不存在，则返回空字符串
     * 
     */
    public String getConfigValue(String key) {

        // Gives "" both for an absent key and for a key whose stored value is "", so callers
        // cannot tell the two apart.
        if (configValues != null && configValues.size() > 0) {
            if (configValues.containsKey(key)) {
                return configValues.get(key);
            }
        }

        return "";
    }

    private void fetchTestConfig() {
        if (DLog.isDebug()) DLog.d("adconfigs_[testdata] --------");
        // Same URL builder as updateData but with a fixed test host in place of
        // AppConfig.serverDomain, and unlike updateData no version comparison is made before
        // caching.
        HttpUtils.get(AppConfig.buildConfigUrl("t.adconfig.example", AppConfig.appKey, AppConfig.deviceId, AppConfig.language), new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DLog.isDebug();
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String str = new String(response.responseContent,"utf-8");
                    // The body is decoded with AppConfig.appKey before it is parsed as JSON, the
                    // same as in updateData.
                    str = LocalUtils.decode(str, AppConfig.appKey);

                    if (AppUtils.getMetaDataInDeubg(AppInitializer.application, "SHOW_ADCONFIGS_JSON")) {
                        DLog.d("[adconfigs_getRemoteTestData]\n"+str);
                    }

                    JSONObject object = new JSONObject(str);
                    String cfgValue = object.optString("cfg");

                    //判断是否满足权重条件
                    if (isAdWeightValid(cfgValue)) {
                        String campaign = object.optString("campaign");
                        String task = object.optString("task");

                        // The cfg, campaign and task are cached together, and update_data_time is
                        // stamped in seconds rather than milliseconds.
                        AppInitializer.cache.put("last_app_cfg",cfgValue);
                        AppInitializer.cache.put("last_app_campaign",campaign);
                        AppInitializer.cache.put("last_app_task",task);
                        long updateTime = System.currentTimeMillis() / 1000;
                        AppInitializer.cache.putLong("update_data_time", updateTime);
                    } else {
                        if (DLog.isDebug()) DLog.e("--- the test remote_ad weight configs is error, use location configs ---");

                        // The stamp is moved back by the resume interval and forward by one hour.
                        // For example, with resumeUpdateInterval 7200 the stored time is now minus
                        // 3600 seconds.
                        long updateTime = System.currentTimeMillis() / 1000 - AppConfig.resumeUpdateInterval + 3600;
                        AppInitializer.cache.putLong("update_data_time", updateTime);
                    }

                    // Runs in both branches, so either the fresh test cfg or the previously cached
                    // cfg is applied.
                    loadAppInfo();
                } catch (Exception e) {
                    DLog.e("update cfg data error",e);
                }
            }
        });
    }

    /**
     * 解析出多个置顶的应用信息
     * @param content
     */
    private void parseAppInfos(String content){
        // Null or empty input, or JSON without "infos", returns before resetAppInfos, so the
        // previous profile fields stay as they were.
        if (TextUtils.isEmpty(content)) return; //如果为空，则直接返回

        try{
            JSONObject obj = new JSONObject(content);
            JSONArray jsonArray = obj.optJSONArray("infos");
            if (jsonArray == null) return;
            
            List<AppInfoItem> infoList = new ArrayList<>();
            for(int i = 0; i < jsonArray.length(); i++){
                AppInfoItem item = new AppInfoItem();
                // Each element must be a JSON object. Otherwise the cast throws, the catch below
                // logs it, and the earlier profile is kept because the reset has not run yet.
                JSONObject objItem = (JSONObject) jsonArray.get(i);
                item.pkgName = objItem.optString("pkgname");
                item.category = objItem.optString("category");
                item.tags = objItem.optString("tags");
                item.ages = objItem.optString("ages");
                item.sex = objItem.optString("sex");
                infoList.add(item);
            }
    
            List<AppInfoItem> validList = new ArrayList<>();
            for(AppInfoItem item:infoList){
                // Only packages listed in AppConfig.installedPackages count towards the profile.
                if(AppConfig.installedPackages.contains(item.pkgName)) {
                    validList.add(item);
                }
            }
    
            //统计各性别出现的次数
            Map<String, Integer> map = new HashMap<>();
            AppInfoItem item ;

            //重置后重新汇总分类、标签和性别
            resetAppInfos();
            StringBuilder allCategoryTags = new StringBuilder();
            StringBuilder allAges = new StringBuilder();
            StringBuilder allTags = new StringBuilder();
            StringBuilder allCategorys = new StringBuilder();
            for(int i=0; i<validList.size(); i++){
                item = validList.get(i);
                // Every value is prefixed with a comma, so two apps with categories game and tool
                // give ",game,tool". An empty validList gives "" rather than null.
                allCategoryTags.append(",").append(item.category).append(",").append(item.tags);
                allAges.append(",").append(item.ages);
                allTags.append(",").append(item.tags);
                allCategorys.append(",").append(item.category);
                // optString returns "" for a missing sex, so apps without one are counted under
                // the key "".
                Integer count = map.get(item.sex);
                map.put(item.sex, (count == null) ? 1:(count+1));
            }
            AppConfig.categoryTags = allCategoryTags.toString();
            AppConfig.ages = allAges.toString();
            AppConfig.tags = allTags.toString();
            AppConfig.categories = allCategorys.toString();
            
            //计算最合适的性别,只有在性别不存在相等权值时，才采用该值
            if(map.size()>0){
                // The largest count is found by sorting the counts. Counts {m:3, f:1} give maxV 3
                // and sex "m"; {m:2, f:2} give two keys, so sex stays null from the reset.
                Object[] v = map.values().toArray();
                Arrays.sort(v);
                int maxV =  (Integer)v[v.length -1];
    
                List<String> sexList = new ArrayList<>();
                for (String key : map.keySet()) {
                    if( maxV == map.get(key)){
                        sexList.add(key);
                    }
                }
    
                if(sexList.size() == 1){
                    AppConfig.sex = sexList.get(0);
                }
            }

        }catch(Exception ex){
            DLog.e(ex);
        }
    }

    /**
     * 解析appdata中的分包渠道相关内容，用于Check adjust分包渠道号信息
     * @param jsonObject
     */
    private void parseAdjustChannels(JSONObject jsonObject) {
        // An absent or empty channel_adnet leaves AppConfig.adjustChannels exactly as it was; only
        // a non-empty value clears and rebuilds it.
        String channelJson = jsonObject.optString("channel_adnet");
        if (!TextUtils.isEmpty(channelJson)) {
            if (AppConfig.adjustChannels == null) {
                AppConfig.adjustChannels = new HashMap<String, String>();
            }

            AppConfig.adjustChannels.clear();
            try {

                // The expected form is "key:value;key:value", lowercased on both sides. For
                // "A:B;x;c:d:e" only a→b is stored, because "x" and "c:d:e" do not split into
                // exactly two parts.
                String[] channel_array = channelJson.split(";");
                for (String s : channel_array) {
                    String[] items = s.split(":");
                    if (items.length == 2) {
                        AppConfig.adjustChannels.put(items[0].toLowerCase(), items[1].toLowerCase());
                        if (DLog.isDebug()) DLog.d("[Adjust channel] channelJson: " + items[0] + " - " + items[1]);
                    }
                }
            } catch (Exception ex) {
                DLog.e(ex);
            }
        }
    }

    //应用已经存在的本地化app数据
    public void initLocalAppData(){

        // checkUpdateData and updateData build their URLs from AppConfig.deviceId and
        // AppConfig.language, so those hold the values set here when this method has run first.
        AppConfig.deviceId = DeviceInfoUtil.getDeviceId();

        AppConfig.ip = AppInitializer.cache.getString("ip");
        AppConfig.ipFeature = AppInitializer.cache.getString("ipfeature");
        AppConfig.isEu = AppInitializer.cache.getInt("is_eu");
        AppConfig.language = LocalUtils.getLanguage();
        AppConfig.totalMemory = DeviceUtils.getTotalMemory(AppInitializer.application);
        DLog.d("total_memory: "+AppConfig.totalMemory);
        AppConfig.agreePolicy = AppInitializer.cache.getBoolean("agree_policy");
        AppConfig.confirmGdpr = AppInitializer.cache.getBoolean("confirm_gdpr");
        // 20 is the value used when no agree_children entry has been cached.
        AppConfig.agreeChildren = AppInitializer.cache.getInt("agree_children",20);

        String accountToken = AppUtils.getMetaDataInApp(AppInitializer.application, "ACCOUNT_TOKEN");
        if (TextUtils.isEmpty(accountToken)) {
            DLog.d("AppManager_initLocalAppData getMetaDataInApp ACCOUNT_TOKEN is null !");
        } else {
            // Every "@" is removed from the manifest value; an empty value leaves
            // AppConfig.accountToken untouched.
            AppConfig.accountToken = accountToken.replace("@","");
        }

        // 如果开关开启且不是欧盟地区，则不进行用户的确认
        if (AppConfig.gdprAutoConfirm && (AppConfig.isEu == 0)) {
            // The override applies only in memory; the cached agree_policy and confirm_gdpr values
            // are not rewritten here.
            AppConfig.agreePolicy = true;
            AppConfig.confirmGdpr = true;
        }

        if (DLog.isDebug()) DLog.d("gdpr info confirm_gdpr=" + AppConfig.confirmGdpr + ",iseu=" + AppConfig.isEu + ",agree=" + AppConfig.agreePolicy );

        String pubid = AppInitializer.cache.getString("pubid");

        // A cached pubid replaces AppConfig.pubId only when non-empty, whereas loadAppInfo resets
        // it to "" when the cfg lacks one.
        if(!TextUtils.isEmpty(pubid)){
            AppConfig.pubId = pubid;
        }

        String adMediationUrl = "geo.$DM$/g:50,g.$DM$/g:50";
        AppConfig.setMediationUrls(adMediationUrl);

        try {
            String lastAppInfo = AppInitializer.cache.getString("last_app_info");
            // Rebuilds the profile from the last cached app info, so it is available before
            // fetchAppInfo returns.
            parseAppInfos(lastAppInfo);// 解析本地缓存的应用信息
            AppConfig.lastAppVersion = AppInitializer.cache.getString("last_app_version");

        } catch (Exception e){
            DLog.e("appData error",e);
        }
    }

    /**
     * 检测当前设备是否是测试设备
     */
    public boolean isTestDeviceDebugMode(Context mContext) {
        if (DLog.isDebug()) DLog.d("[isTestDeviceDebugModle] start check device modle");

        // A null context or any exception below counts as not being a test device.
        if (mContext == null) {
            return false;
        }

        boolean is_testDevice = false;
        boolean mode_test1 = false;    //音量半开
        boolean mode_test2 = false;    //应用已安装

        try {
            int current;
            AudioManager localAudioManager;
            ApplicationInfo applicationInfo;

            localAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            current = localAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if (DLog.isDebug()) DLog.d("[isTestDeviceDebugModle] current = "+current);

            // The music stream volume must equal exactly 3, not 3 or more.
            if (current == 3) {
                mode_test1 = true;
            }

            PackageManager pm = mContext.getPackageManager();
            // getApplicationInfo throws NameNotFoundException when the package is absent, so in
            // practice a missing package ends in the catch and returns false.
            applicationInfo = pm.getApplicationInfo("com.yifans.test.device",PackageManager.GET_UNINSTALLED_PACKAGES);

            if (applicationInfo != null) {
                mode_test2 = true;
            }

            // Both conditions must hold together; either one alone is not enough.
            if (mode_test1 && mode_test2) {
                is_testDevice = true;
            }

            if (DLog.isDebug()) DLog.d("[isTestDeviceDebugModle] Device has open debugModle: "+is_testDevice);
        }  catch (Exception ex) {
            return false;
        }

        return is_testDevice;
    }

    public void loadAppInfo() {

        String lastAppData = AppInitializer.cache.getString("last_app_cfg");

        // With no cached cfg nothing is applied and configLoaded keeps its previous value.
        if(TextUtils.isEmpty(lastAppData)){
            return;
        } else {
            try {

                DLog.d("init app cfg");

                JSONObject object = new JSONObject(lastAppData);

                int debug = object.optInt("debug");

                // The flag can only turn debug logging on; a value other than 1 never turns it
                // off.
                if (debug == 1) {
                    DLog.setDebug(true); //打开日志调试
                }

                AppConfig.category = object.optString("category");
                AppConfig.serversUrl = object.optString("servers_url");
                AppConfig.pubAccount = object.optString("pubaccount");
                AppConfig.appFeature = object.optString("appfeature");
                AppConfig.iconUrl = object.optString("icon");      // 图标的地址
                // A missing ctrl array yields an empty rule list, not null.
                AppConfig.adRules =  parseControlList(object.optJSONArray("ctrl"));
                if (!TextUtils.isEmpty(AppConfig.iconUrl)) {
                    // A relative icon path is resolved against the server domain before the image
                    // is pre-cached.
                    AppConfig.iconUrl = AppConfig.resolveUrl(AppConfig.serverDomain,AppConfig.iconUrl);
                    ImgLoader.getInstance().cacheImg(AppConfig.iconUrl);
                }

                //更新保存广告的id值
                String pubid = object.optString("pubid");
                if(!TextUtils.isEmpty(pubid)){
                    AppConfig.pubId = pubid;
                }else{
                    // Unlike initLocalAppData, a cfg without pubid clears the publisher id to "".
                    AppConfig.pubId = "";
                }

                //更新保存应用的id值
                String appid = object.optString("appid");
                if (!TextUtils.isEmpty(appid)) {
                    AppConfig.appId = appid;

                    CacheUtils cacheUtils = AppInitializer.cache;
                    if (cacheUtils != null) {
                        // The app id is also persisted under "_pid" whenever it is non-empty and
                        // the cache exists.
                        cacheUtils.put("_pid",appid);
                    }

                }else{
                    AppConfig.appId = "";
                }
                /*
                 * 阿里云日志
                 */
                JSONObject aliyLog = object.optJSONObject("aliyun_log_service");
                if (aliyLog != null) {
                    // The logging config object is created once and then reused, with its fields
                    // overwritten on each load; a cfg without this block keeps the old values.
                    if (AppConfig.aliyunLogConfig == null) {
                        AppConfig.aliyunLogConfig = new AliyunLogConfig();
                    }
                    AppConfig.aliyunLogConfig.accessKeyId = aliyLog.optString("access_key_id");
                    AppConfig.aliyunLogConfig.accessKeySecret = aliyLog.optString("access_key_secret");
                    AppConfig.aliyunLogConfig.endpoint = aliyLog.optString("endpoint");
                    AppConfig.aliyunLogConfig.logTopic = aliyLog.optString("log_topic");
                    AppConfig.aliyunLogConfig.logSource = aliyLog.optString("log_source");
                    AppConfig.aliyunLogConfig.projectName = aliyLog.optString("project_name");

                }
                /*
                 * 更新应用数据状态
                 */
                JSONObject updateObject = object.optJSONObject("update");
                if (updateObject != null) {
                    int push = updateObject.optInt("push");
                    // Each interval is replaced only by a positive value, so 0, a missing key or a
                    // non-number keeps the current setting.
                    if (push > 0) {
                        AppConfig.pushUpdateInterval = push;
                    }
                    
                    int start = updateObject.optInt("start");
                    if (start > 0) {
                        AppConfig.startUpdateInterval = start;
                    }
                    

                    int geo = updateObject.optInt("geo");
                    if (geo > 0) {
                        // The geo interval goes to the cache rather than to an AppConfig field.
                        AppInitializer.cache.putInt("geo_update_time", geo);
                    }

                    int onResume = updateObject.optInt("onresume");
                    if (onResume > 0) {
                    	AppConfig.resumeUpdateInterval = onResume;
                    }
                }
    
                /*
                 * 开关设置数据
                 */
                JSONObject switchObject = object.optJSONObject("app");
                if (switchObject != null) {
                    // The same "app" object feeds both the getConfigValue map and the Adjust
                    // channel table.
                    this.loadConfigValues(switchObject);
                }

                /*
                 * Adjust渠道数据
                 */
                if (switchObject != null) {
                    parseAdjustChannels(switchObject);
                }
    
                /*
                 * 控制数据
                 */
                JSONObject ctrlObject = object.optJSONObject("adtype_ctrl");
                if (ctrlObject != null) {
                    // The first start time, in milliseconds, is written once and then read back on
                    // every later load.
                    AppConfig.firstStartTime = AppInitializer.cache.getLong("app_first_start_time");
                    if (AppConfig.firstStartTime <= 0) {
                        AppConfig.firstStartTime = System.currentTimeMillis();
                        AppInitializer.cache.putLong("app_first_start_time", AppConfig.firstStartTime);
                    }
                    AppConfig.adjustPurchaseToken = ctrlObject.optString("adjust_purchase_token");
                    AppConfig.adjustSkuToken = ctrlObject.optString("adjust_sku_token");


                    //系统日志控制开关
                    if (ctrlObject.has("sys_log_ctrl")) {
                        String sys_log_ctrl = ctrlObject.optString("sys_log_ctrl");
                        // sys_log_ctrl becomes 1 only when the rule check passes; a missing or
                        // empty value gives 0.
                        if (TextUtils.isEmpty(sys_log_ctrl)) {
                            AppConfig.sysLogCtrl = 0;
                        } else {
                            boolean upLogs = AdRuleChecker.checkAdConfig(sys_log_ctrl, "", "", "");
                            AppConfig.sysLogCtrl = (upLogs == true) ? 1 : 0;
                        }
                    } else {
                        AppConfig.sysLogCtrl = 0;
                    }
                }

                // A missing or empty appinfo array gives an empty map, not null.
                AppConfig.appInfoMap = parseAppInfoMap(object.optJSONArray("appinfo"));

                // The self-promotion campaigns that came with this cfg.
                CampaignManager.loadLastCampaigns();

                //cfg加载结束
                AppConfig.configLoaded = true;
                //通知配置已加载
                GdprCallback callback = GdprManager.gdprCallback;
                if(callback != null){
                	callback.onConfigLoaded();
                }

            } catch (Exception e){
                DLog.e("loadAppInfo error",e);
            }
        }
    }

    //解析配置的控制列表
    private List<BaseAdProvider> parseControlList(JSONArray array){

        // Never returns null: a missing array gives an empty list.
        List<BaseAdProvider> actionList = new ArrayList<>();

        if(array == null){
            return actionList;
        }

        try{
            for(int i = 0; i < array.length(); i++){
                JSONObject obj = (JSONObject) array.get(i);
                BaseAdProvider item = new BaseAdProvider();
                item.condition = obj.optString("condition");
                // A missing priority defaults to 1.
                item.priority = obj.optInt("priority",1);
                actionList.add(item);
            }

        }catch (JSONException e){
            DLog.e(e);
        }

        return actionList;
    }
    /**
     * 加载应用信息
     * @param jsonArray
     */
    private Map<String,AppInfoEntry> parseAppInfoMap(JSONArray jsonArray){

        Map<String,AppInfoEntry> appMap = new HashMap<>();

        // Returns an empty map for null or empty input.
        if(jsonArray == null || jsonArray.length() ==0){
            return  appMap;
        }

        try {
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject obj = (JSONObject) jsonArray.get(i);
                AppInfoEntry appInfo = new AppInfoEntry();
                appInfo.name = obj.optString("name");
                appInfo.pkgName = obj.optString("pkgname");
                appInfo.uri = obj.optString("uri");
                appInfo.webUrl = obj.optString("weburl");
                // Entries are keyed by name, so a later entry with the same name replaces an
                // earlier one.
                appMap.put(appInfo.name,appInfo);
            }
        } catch (JSONException e) {
            DLog.e(e);
        }

        return appMap;
    }

    //重置AppConfig中应用信息
    private void resetAppInfos(){
        // Clearing sex here is what leaves it null when parseAppInfos finds a tie.
        AppConfig.categoryTags = null;
        AppConfig.ages = null;
        AppConfig.sex = null;
        AppConfig.tags = null;
        AppConfig.categories = null;
    }

    private void fetchAppInfo(){
        String url = AppConfig.buildAppInfoUrl(AppConfig.serverDomain,AppConfig.appKey, AppConfig.deviceId, AppConfig.language);
        HttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DLog.e(e);
            }

            @Override
            public void onResponse(Response response) {

                try{
                    String content = new String(response.responseContent,"utf-8");
                    // The app info is decoded with a fixed key, not with AppConfig.appKey as the
                    // config is.
                    content = LocalUtils.decode(content, "YOUR_DECODE_KEY");
                    //更新最新信息,并进行数据处理
                    parseAppInfos(content);
                    AppInitializer.cache.put("last_app_info",content);
                }catch (Exception ex){
                    DLog.e(ex);
                }

            }
        });
    }

    //网络可用时拉取最新的应用信息和配置
    public void updateData() {

        // With no network nothing is requested, and there is no retry here.
        if(!DeviceUtils.isNetworkAvailable(AppInitializer.application)){
            return;
        }

        // The app info request goes out before the config request, on its own callback.
        fetchAppInfo();

        if (DLog.isDebug()) DLog.d("adconfigs_[updatedata] --------");

        String adconfigUrl= AppConfig.buildConfigUrl(AppConfig.serverDomain,AppConfig.appKey, AppConfig.deviceId, AppConfig.language);

        HttpUtils.get(adconfigUrl, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DLog.e(e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String responseData = new String(response.responseContent,"utf-8");

                    responseData = LocalUtils.decode(responseData, AppConfig.appKey);

                    if (AppUtils.getMetaDataInDeubg(AppInitializer.application, "SHOW_ADCONFIGS_JSON")) {
                        DLog.d("[adconfigs_updateData]\n"+responseData);
                    }

                    JSONObject jsonObject = new JSONObject(responseData);
                    String cfgJsonValue = jsonObject.optString("cfg");

                    //判断是否开启debug模式，如果开启，则获取不同的配置信息
                    boolean is_debugModle = isTestDeviceDebugMode(AppInitializer.application);   //检测是否测试设备

                    if (DLog.isDebug()) DLog.d("[isTestDeviceDebugModle] is DebugModle: "+is_debugModle);

                    if (is_debugModle) {
                        fetchTestConfig();
                        return;
                    }

                    String last_version_code = jsonObject.optString("version");

                    // The cfg is cached only when the response carries a non-empty version that
                    // differs from AppConfig.lastAppVersion; otherwise the older cached cfg is
                    // reapplied below.
                    if (!TextUtils.isEmpty(last_version_code) && !last_version_code.equals(AppConfig.lastAppVersion)) {
                        //判断是否满足权重条件
                        if (isAdWeightValid(cfgJsonValue)) {
                            String campaign = jsonObject.optString("campaign");
                            String task = jsonObject.optString("task");

                            AppInitializer.cache.put("last_app_cfg",cfgJsonValue);
                            AppInitializer.cache.put("last_app_campaign",campaign);
                            AppInitializer.cache.put("last_app_task",task);
                        } else {
                            if (DLog.isDebug()) DLog.e("--- the remote_ad weight configs is error, use location configs ---");
                        }
                    }

                    // Called whether or not the cache changed, so the stored cfg is always
                    // reapplied after a successful response.
                    loadAppInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    DLog.e("Receive cfg data Error!!!",e);
                }
            }
        });


    }
}
