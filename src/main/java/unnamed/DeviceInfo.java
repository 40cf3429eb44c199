/*
 * Fills public device and locale fields when constructed with a non-null Context; with null, every
 * field stays null. The country prefers AppConfig.countryCode over the device value and is
 * lowercased. The terminal id is read from AppInitializer.cache, and only when it is absent is one
 * generated and stored. refreshRegionInfo re-reads just country, language and time zone.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.LocalUtils;

public class DeviceInfo {
    public String country;
    public String language;
    public String timeZone;

    public String phoneModel;
    public String terminalId;
    public String userAgent;
    public String screenSize;
    public String deviceId;
    public String buildVersion;

    public DeviceInfo(Context context){
        if(context==null){
            return;
        }

         country= TextUtils.isEmpty(AppConfig.countryCode)?DeviceUtils.getCountry():AppConfig.countryCode;
         country = country.toLowerCase();//小写ISO

        language=LocalUtils.getLanguage();

        buildVersion=DeviceUtils.getBuildVersion();

        timeZone=DeviceUtils.getTimeZone();
        phoneModel=DeviceUtils.getPhoneBrand()+" "+DeviceUtils.getPhoneModel();

        try {
            String  terminal_id= AppInitializer.cache.getString("gdpr_terminalId");
            if(TextUtils.isEmpty(terminal_id)){
                // The new id hashes the device id joined with the current time in milliseconds.
                // Caching it lets later instances reuse the same value; any exception leaves
                // terminalId null and is only logged.
                terminal_id= HashUtil.hash(DeviceInfoUtil.getDeviceId()+System.currentTimeMillis());
                AppInitializer.cache.put("gdpr_terminalId",terminal_id);
            }
            terminalId=terminal_id;
        }catch (Exception e){
            DLog.e(e);
        }

        String useragent=System.getProperty("http.agent");
        // Null or empty values become "", so userAgent and deviceId are never null after
        // construction with a context.
        userAgent=TextUtils.isEmpty(useragent)?"":useragent;

        /*屏幕高宽像素*/
        screenSize=DeviceUtils.getHeightAndWidth(context);

        String deviceid= DeviceInfoUtil.getDeviceId();
        deviceId=TextUtils.isEmpty(deviceid)?"":deviceid;

    }


    /*更新地区资料*/
    public void refreshRegionInfo(){
        country= TextUtils.isEmpty(AppConfig.countryCode)?DeviceUtils.getCountry():AppConfig.countryCode;
        country = country.toLowerCase();
        language=LocalUtils.getLanguage();
        timeZone=DeviceUtils.getTimeZone();
    }

}
