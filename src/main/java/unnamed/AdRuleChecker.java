/*
 * Decides ad-control questions by matching rule strings against the current app, user and device
 * state. A condition string holds alternatives separated by "||". splitRules splits it, and
 * parseRuleMap turns each alternative's "$$"-separated key:value pairs into a map. An alternative
 * matches when every key_in/key_out check present in it passes; checkAllRules joins the general
 * checks, and ad type, page and entry are added where a caller supplies them. Methods that scan
 * provider lists let the matching provider with the highest priority decide. State is read from
 * AppConfig and AppInitializer.cache, and getFirstVersionTime also writes to that cache.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRuleChecker {

	/**
	 * Compares value exactly and case-sensitively with each comma-separated token stored under
	 * key, so "US,CA" matches "CA" but not "ca"; the key must be present because its value is
	 * split directly.
	 */
	public static boolean matchesAnyToken(Map<String, String> rules, String value, String key) {
		String target = rules.get(key);
		String[] tokens = target.split(",");
		for (String token : tokens) {
			if (value.equals(token)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the epoch second at which the current version code was first seen, using a cached
	 * "vcode&&seconds" string. A first call or a changed version code stores and returns now; the
	 * same code returns the stored seconds. A stored value that does not split into two parts
	 * returns now without being rewritten, and non-numeric parts throw NumberFormatException.
	 */
	public static long getFirstVersionTime() {
		String lastVersionTime = AppInitializer.cache.getString("last_version_time");
		int vcode = AppUtils.getVersionCode(AppInitializer.application);
		long now = System.currentTimeMillis() / 1000;
		long firstVersionTime = now;
		if (TextUtils.isEmpty(lastVersionTime)) {
			AppInitializer.cache.putString("last_version_time", vcode + "&&" + now);
			firstVersionTime = now;
		} else {
			String[] saveInfo = lastVersionTime.split("&&");
			if (saveInfo.length == 2) {// the cached value is well-formed
				int lastVersionCode = Integer.parseInt(saveInfo[0]);
				if (vcode != lastVersionCode) {// means the version code is not equal with last version code, the
												// save the new version info, and use the new version info
					AppInitializer.cache.putString("last_version_time", vcode + "&&" + now);
					firstVersionTime = now;
				} else {
					firstVersionTime = Long.parseLong(saveInfo[1]);
				}
			}
		}
		return firstVersionTime;
	}

	/**
	 * Among alternatives that carry icon_template and pass checkAllRules, the value from the
	 * provider with the highest priority above 0 wins; providers with priority 0 or less are never
	 * chosen, and on equal priority the earlier provider stays. Only a winning value of "1" gives
	 * true.
	 */
	public static boolean isIconTemplateCtrl() {
		List<BaseAdProvider> adRules = AppConfig.adRules;
		if (adRules != null && adRules.size() != 0) {
			String selectValue = null;
			int selectIndex = 0;

			for (BaseAdProvider provider : adRules) {
				for (String strRule : splitRules(provider.condition)) {
					Map<String, String> rules = parseRuleMap(strRule);
					if (rules.containsKey("icon_template") && checkAllRules(rules)) {
						String value = rules.get("icon_template");
						if (provider.priority > selectIndex) {
							selectIndex = provider.priority;
							selectValue = value;
							// Stops at this provider's first qualifying alternative, so its later
							// alternatives cannot replace the value just chosen.
							break;
						}
					}
				}
			}

			return "1".equals(selectValue);
		}

		return false;
	}

	/**
	 * key_in takes precedence: when present, the value must be in the list; otherwise key_out,
	 * when present, requires the value to be outside it; with neither key the rule passes. For
	 * example, level_in:1-5,10 with level 7 fails.
	 */
	public static boolean checkIntRule(Map<String, String> rules, String key, int value) {
		String inKey = key + "_in";
		if (rules.containsKey(inKey)) {
			if (matchesIntList(rules, value, inKey)) {
				return true;
			}
			return false;
		} else {
			String outKey = key + "_out";
			if (rules.containsKey(outKey)) {
				return !matchesIntList(rules, value, outKey);
			}
		}
		return true;
	}

	/**
	 * Same in/out precedence as checkIntRule, but a single number N in the list means value < N
	 * rather than equality. For example, vtime_in:3600 passes only while fewer than 3600 seconds
	 * have elapsed.
	 */
	public static boolean checkIntRuleLess(Map<String, String> rules, String key, int value) {
		String inKey = key + "_in";
		if (rules.containsKey(inKey)) {
			if (matchesIntRangeLess(rules, value, inKey)) {
				return true;
			}
			return false;
		} else {
			String outKey = key + "_out";
			if (rules.containsKey(outKey)) {
				return !matchesIntRangeLess(rules, value, outKey);
			}
		}
		return true;
	}

	/**
	 * Applies substring matching to the cached "ip" value; checkStringRule lets an empty ip pass
	 * under ip_in.
	 */
	public static boolean checkIp(Map<String, String> rules) {
		if (rules.containsKey("ip_in") || rules.containsKey("ip_out")) {
			String curIp = AppInitializer.cache.getString("ip");
			if (logRuleResult(checkStringRule(rules, "ip", curIp), "ip", curIp)) {
				return true;
			}
			return false;
		}

		return true;
	}

	/**
	 * Applies substring matching to the cached "ipfeature" value; an empty value fails under
	 * ipfeature_in and passes under ipfeature_out.
	 */
	public static boolean checkIpFeature(Map<String, String> rules) {
		if (rules.containsKey("ipfeature_in") || rules.containsKey("ipfeature_out")) {
			String curIpFeature = AppInitializer.cache.getString("ipfeature");
			if (logRuleResult(checkStringRule(rules, "ipfeature", curIpFeature), "ipfeature", curIpFeature)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Matches AppConfig.language exactly against the tokens.
	 */
	public static boolean checkLanguage(Map<String, String> rules) {
		if (rules.containsKey("language_in") || rules.containsKey("language_out")) {
			String curLanguage = AppConfig.language;
			if (logRuleResult(checkRule(rules, "language", curLanguage), "language", curLanguage)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Tests AppConfig.level against ranges or exact numbers.
	 */
	public static boolean checkLevel(Map<String, String> rules) {
		if (rules.containsKey("level_in") || rules.containsKey("level_out")) {
			int curLevel = AppConfig.level;
			if (logRuleResult(checkIntRule(rules, "level", curLevel), "level", curLevel + "")) {
				return true;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * market_in wins when both keys exist and passes if any listed market satisfies
	 * DeviceInfoUtil.matchesMarket; market_out fails as soon as any listed market satisfies it.
	 */
	public static boolean checkMarket(Map<String, String> rules) {
		if (rules.containsKey("market_in") || rules.containsKey("market_out")) {
			String curMarket;
			
			if (rules.containsKey("market_in")) {
				curMarket = rules.get("market_in");
				
				String[] markets = curMarket.split(",");

				for (String market : markets) {
					if (DeviceInfoUtil.matchesMarket(market)) {
						return true;
					}
				}
				if (DLog.isDebug()) {
					DLog.d("market_in of " + curMarket + " return false!");
				}
				return false;

			} else if (rules.containsKey("market_out")) {
				curMarket = rules.get("market_out");
				
				String[] markets = curMarket.split(",");
				
				for (String market : markets) {
					if (DeviceInfoUtil.matchesMarket(market)) {
						if (DLog.isDebug()) {
							DLog.d("market_out of " + curMarket + " return false!");
						}
						return false;
					}
				}

			}
			return true;
		}
		return true;
	}

	/**
	 * memory_in:N passes when AppConfig.totalMemory <= N, and memory_out:N passes when it is > N. With
	 * memory 2048 and N 3072, the in rule passes and the out rule fails. A non-numeric N is logged
	 * and the rule passes.
	 */
	public static boolean checkMemory(Map<String, String> rules) {
		try {
			if (rules.containsKey("memory_in")) {
				int curMemory = Integer.valueOf(rules.get("memory_in"));
				if (AppConfig.totalMemory > curMemory) {
					return false;
				}
				return true;
			} else if (rules.containsKey("memory_out")) {
				int curMemory = Integer.valueOf(rules.get("memory_out"));
				if (AppConfig.totalMemory > curMemory) {
					return true;
				}
				return false;
			}
		} catch (NumberFormatException e) {
			DLog.e(e);
		}

		return true;
	}

	/**
	 * Matches the network type string from DeviceUtils exactly against the tokens.
	 */
	public static boolean checkNet(Map<String, String> rules) {
		if (rules.containsKey("net_in") || rules.containsKey("net_out")) {
			String curNet = DeviceUtils.getNetType(AppInitializer.application);
			if (logRuleResult(checkRule(rules, "net", curNet), "net", curNet)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Tests the platform API level, e.g. oscode_in:21-28 passes on API 21 through 28 inclusive.
	 */
	public static boolean checkOsCode(Map<String, String> rules) {
		if (rules.containsKey("oscode_in") || rules.containsKey("oscode_out")) {
			int curOsCode = Build.VERSION.SDK_INT;
			if (logRuleResult(checkIntRule(rules, "oscode", curOsCode), "oscode", curOsCode + "")) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * page comes from the caller, and an empty page fails page_in and passes page_out.
	 */
	public static boolean checkPage(Map<String, String> rules, String page) {
		if (rules.containsKey("page_in") || rules.containsKey("page_out")) {
			if (logRuleResult(checkRule(rules, "page", page), "page", page)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * _in passes when its value is empty or at least one app group from checkAppList is installed;
	 * _out fails when any group is installed; _in is used whenever both keys exist.
	 */
	public static boolean checkPkgNameValue(Map<String, String> rules, String key) {
		if (rules.containsKey(key + "_in")) {
			String value = rules.get(key + "_in");
			if (!TextUtils.isEmpty(value) && !checkAppList(rules, key + "_in")) {
				return false;
			}
			return true;
		} else if (rules.containsKey(key + "_out")) {
			String value = rules.get(key + "_out");
			if (!TextUtils.isEmpty(value) && checkAppList(rules, key + "_out")) {
				return false;
			}
			return true;
		}
		return true;
	}

	public static boolean checkPkgName(Map<String, String> rules) {
		if (rules.containsKey("pkgname_in") || rules.containsKey("pkgname_out")) {
			if (logRuleResult(checkPkgNameValue(rules, "pkgname"), "pkgname", "pkgname")) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * The current SDK code is the constant 9999, so sdkcode_in:9999 or a range such as 1-10000
	 * passes.
	 */
	public static boolean checkSdkCode(Map<String, String> rules) {
		if (rules.containsKey("sdkcode_in") || rules.containsKey("sdkcode_out")) {
			int curSdkCode = 9999;
			if (logRuleResult(checkIntRule(rules, "sdkcode", curSdkCode), "sdkcode", curSdkCode + "")) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * When AppConfig.sex is empty the rule is skipped and passes, whether it is sex_in or sex_out.
	 */
	public static boolean checkSex(Map<String, String> rules) {
		if (rules.containsKey("sex_in") || rules.containsKey("sex_out")) {
			String curSex = AppConfig.sex;
			if (!TextUtils.isEmpty(curSex)) {
				if (logRuleResult(checkRule(rules, "sex", curSex), "sex", curSex)) {
					return true;
				}
				return false;
			}
		}

		return true;
	}

	/**
	 * Substring version of checkRule, case-insensitive through matchesAnyKeyword. Under _in, an
	 * empty value fails except for key "ip", and an empty keyword list passes; under _out, an
	 * empty value or list passes and any keyword hit fails.
	 */
	public static boolean checkStringRule(Map<String, String> rules, String key, String value) {
		String inKey = key + "_in";
		if (rules.containsKey(inKey)) {
			if (TextUtils.isEmpty(value)) {
				if ("ip".equals(key)) {
					return true;
				}
				return false;
			}

			// 在白名单中任一元素就包括value中的元素
			String keyjoin = rules.get(inKey);
			if (TextUtils.isEmpty(keyjoin)) {
				return true;
			}
			if (matchesAnyKeyword(rules, value, inKey)) {
				return true;
			}
			return false;
		} else {
			String outKey = key + "_out";
			if (rules.containsKey(outKey)) {
				if (TextUtils.isEmpty(value)) {
					return true;
				}

				String keyjoin = rules.get(outKey);
				if (TextUtils.isEmpty(keyjoin)) {
					return true;
				}
				if (matchesAnyKeyword(rules, value, outKey)) {
					return false;
				}
				return true;
			}
		}
		return true;
	}

	/**
	 * Exact-token version: under _in an empty value fails, and under _out an empty value passes.
	 */
	public static boolean checkRule(Map<String, String> rules, String key, String value) {
		String inKey = key + "_in";
		if (rules.containsKey(inKey)) {
			if (!TextUtils.isEmpty(value) && matchesAnyToken(rules, value, inKey)) {
				
				return true;
			}
			return false;
		} else {
			String outKey = key + "_out";
			if (rules.containsKey(outKey)) {
				if (!TextUtils.isEmpty(value) && matchesAnyToken(rules, value, outKey)) {
					return false;
				}
				
				return true;
			}
		}
		return true;
	}

	/**
	 * Substring-matches AppConfig.tags; when tags are empty the rule is skipped and passes.
	 */
	public static boolean checkTag(Map<String, String> rules) {
		if (rules.containsKey("tag_in") || rules.containsKey("tag_out")) {
			String curTag = AppConfig.tags;

			if (!TextUtils.isEmpty(curTag)) {
				if (logRuleResult(checkStringRule(rules, "tag", curTag), "tag", curTag)) {
					return true;
				}
				return false;
			}
		}

		return true;
	}

	/**
	 * HOUR_OF_DAY gives 0-23. At 14:30 curTime becomes 15, so time_in:9-18 passes, while at 23:10
	 * it becomes 24.
	 */
	public static boolean checkTime(Map<String, String> rules) {
		if (rules.containsKey("time_in") || rules.containsKey("time_out")) {
			Calendar now = Calendar.getInstance();
			int curTime = now.get(Calendar.HOUR_OF_DAY);
			// 1 - 24
			curTime = curTime + 1;
			if (logRuleResult(checkIntRule(rules, "time", curTime), "time", curTime + "")) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Tests the installed app's version code from AppUtils.
	 */
	public static boolean checkVersionCode(Map<String, String> rules) {
		if (rules.containsKey("vcode_in") || rules.containsKey("vcode_out")) {
			int curVcode = AppUtils.getVersionCode(AppInitializer.application);
			if (logRuleResult(checkIntRule(rules, "vcode", curVcode), "vcode", curVcode + "")) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Elapsed seconds since the current version was first seen, cast to int. With vtime_in:86400
	 * the rule holds during the first day, and with vtime_out:86400 it holds afterwards. Calling
	 * getFirstVersionTime here may write to the cache.
	 */
	public static boolean checkVersionTime(Map<String, String> rules) {
		if (rules.containsKey("vtime_in") || rules.containsKey("vtime_out")) {
			long firstVersionTime = getFirstVersionTime();
			long now = System.currentTimeMillis() / 1000;
			int curTime = (int) (now - firstVersionTime);
			if (logRuleResult(checkIntRuleLess(rules, "vtime", curTime), "vtime", curTime + "")) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Evaluates every non-null provider with checkAdConfig, where an empty condition matches, then
	 * returns the index of the matching provider with the highest priority; on equal priority the
	 * earliest is kept. Because maxPriority starts at -1, a priority of 0 can win. Returns -1 for
	 * an empty list, when nothing matches, or on any exception.
	 */
	public static int findFirstMatchIndex(List<BaseAdProvider> adRules, String adType, String page, String entry) {
		if (adRules == null || adRules.size() == 0) {
			return -1;
		}

		try {
			int count = adRules.size();
			boolean[] used = new boolean[count];
			// 检查是否命中规则
			for (int i = 0; i < count; i++) {
				if (adRules.get(i) != null) {
					used[i] = checkAdConfig(adRules.get(i).condition, adType, page, entry);
				}
			}
			int index = -1;
			int maxPriority = -1;
			// 遍历所有规则，找到优先级最大且命中规则的那个
			for (int i = 0; i < count; i++) {
				if (used[i] && adRules.get(i) != null && adRules.get(i).priority > maxPriority) {
					maxPriority = adRules.get(i).priority;
					index = i;
				}
			}

			return index;
		} catch (Exception e) {
			e.printStackTrace();
			DLog.e(e);
		}

		return -1;
	}

	/**
	 * Same selection as isIconTemplateCtrl, but for the ad_family key: the highest-priority
	 * provider above 0 with a passing alternative decides, and only "1" gives true.
	 */
	public static boolean isAdFamilyCtrl() {
		List<BaseAdProvider> adRules = AppConfig.adRules;
		if (adRules != null && adRules.size() != 0) {
			String selectValue = null;
			int selectIndex = 0;

			for (BaseAdProvider provider : adRules) {
				for (String strRule : splitRules(provider.condition)) {
					Map<String, String> rules = parseRuleMap(strRule);
					if (!rules.containsKey("ad_family")) {
						continue;
					}

					if (!checkAllRules(rules)) {
						continue;
					}

					String value = rules.get("ad_family");
					if (provider.priority > selectIndex) {
						selectIndex = provider.priority;
						selectValue = value;
						break;
					}
				}
			}
			
			return "1".equals(selectValue);
		}
		return false;
	}

	/**
	 * Delegates to isCtrlMatched over AppConfig.adRules and logs in debug builds when the page is
	 * controlled.
	 */
	public static boolean isPageCtrl(String adType, String page, String entry) {
		List<BaseAdProvider> adRules = AppConfig.adRules;

		if (adRules != null) {
			if (isCtrlMatched(adRules, adType, page, entry)) {
				if (DLog.isDebug()) {
					DLog.d(adType + " page==>" + page + " is ctrl");
				}
				return true;
			}
		}

		return false;
	}

	/**
	 * Matches adType exactly against adtype_in/adtype_out tokens.
	 */
	public static boolean checkAdType(Map<String, String> rules, String adType) {
		if (rules.containsKey("adtype_in") || rules.containsKey("adtype_out")) {
			if (logRuleResult(checkRule(rules, "adtype", adType), "adtype", adType)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Tests AppConfig.age against ranges or exact numbers.
	 */
	public static boolean checkAge(Map<String, String> rules) {
		if (rules.containsKey("age_in") || rules.containsKey("age_out")) {
			int curAge = AppConfig.age;
			if (logRuleResult(checkIntRule(rules, "age", curAge), "age", curAge + "")) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * An empty condition matches everything; otherwise the first "||" alternative that passes ad
	 * type, page, entry and checkAllRules gives true. The && chain short-circuits, so later
	 * checks, including the cache write done through vtime, run only when earlier ones pass.
	 */
	public static boolean checkAdConfig(String strRules, String adType, String page, String entry) {
		if (TextUtils.isEmpty(strRules)) {
			return true;
		}

		for (String strRule : splitRules(strRules)) {
			HashMap<String, String> rules = parseRuleMap(strRule);
			if (checkAdType(rules, adType) && checkPage(rules, page) && checkEntry(rules, entry) && checkAllRules(rules)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Like checkAdConfig but without page and entry checks.
	 */
	public static boolean checkAdFamilyMatch(String strRules, String adType) {
		if (TextUtils.isEmpty(strRules)) {
			return true;
		}

		List<String> strRuleArray = splitRules(strRules);

		for (String strRule : strRuleArray) {
			HashMap<String, String> rules = parseRuleMap(strRule);
			if (checkAdType(rules, adType) && checkAllRules(rules)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches the cached "geo_areacode" exactly against the tokens.
	 */
	public static boolean checkAreaCode(Map<String, String> rules) {
		if (rules.containsKey("areacode_in") || rules.containsKey("areacode_out")) {
			String curAreaCode = AppInitializer.cache.getString("geo_areacode");
			if (logRuleResult(checkRule(rules, "areacode", curAreaCode), "areacode", curAreaCode)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Each check passes when its keys are absent, so an empty map passes. Evaluation stops at the
	 * first failing check in this order.
	 */
	public static boolean checkAllRules(Map<String, String> rules) {
		return checkVersionCode(rules) && checkOsCode(rules) && checkLanguage(rules) && checkDate(rules) && checkTime(rules) && checkSdkCode(rules)
				&& checkGeo(rules) && checkAreaCode(rules) && checkMemory(rules) && checkNet(rules) && checkDeviceType(rules) && checkMarket(rules)
				&& checkResolution(rules) && checkLevel(rules) && checkAge(rules) && checkFrom(rules) && checkVersionTime(rules) && checkDeviceModel(rules)
				&& checkIp(rules) && checkIpFeature(rules) && checkPkgName(rules) && checkSex(rules) && checkTag(rules);
	}

	/**
	 * countCustomMatch gives 1 or 0 per provider, and numNegtive counts the non-null providers
	 * that scored 0. When that count equals the list size, the result is false. Otherwise ret
	 * takes the result of the highest-priority nonzero entry with a priority above 0; it starts as
	 * true, so it stays true when no such entry exists.
	 */
	public static boolean isCtrlMatched(List<BaseAdProvider> providers, String adType, String page, String entry) {
		if (providers == null || providers.size() == 0) {
			return false;
		}

		int count = providers.size();
		int[] matchResults = new int[count];
		int numNegtive = 0;
		// 遍历所有命中规则
		for (int i = 0; i < count; i++) {
			if (providers.get(i) != null) {
				matchResults[i] = countCustomMatch(providers.get(i).condition, adType, page, entry);
				if (matchResults[i] == 0) {
					++numNegtive;
				}
			}
		}
		// 如果没有命中，就直接返回
		if (numNegtive == count) {
			return false;
		}

		// 寻找优先级最高的那条规则
		int priorityMax = 0;
		boolean ret = true;

		for (int i = 0; i < count; i++) {
			if (matchResults[i] == 0) {
				continue;
			}

			if (providers.get(i).priority > priorityMax) {
				priorityMax = providers.get(i).priority;
				ret = matchResults[i] == 1;
			}
		}

		return ret;
	}

	/**
	 * Scans alternatives in order and returns 1 at the first one that passes ad type, page, entry
	 * and checkAllRules. An empty condition gives 0. Scanning ends at the first alternative
	 * carrying custom_ctrl, cross_filter, gift_template, icon_template or check_ctrl, so neither
	 * that alternative nor any after it can count.
	 */
	public static int countCustomMatch(String strRules, String adType, String page, String entry) {
		if (TextUtils.isEmpty(strRules)) {
			return 0;
		}

		List<String> strRuleArray = splitRules(strRules);

		for (String strRule : strRuleArray) {
			Map<String, String> rules = parseRuleMap(strRule);
			if (rules.containsKey("custom_ctrl") || rules.containsKey("cross_filter") || rules.containsKey("gift_template")
					|| rules.containsKey("icon_template") || rules.containsKey("check_ctrl")) {
				break;
			}

			if (checkAdType(rules, adType) && checkPage(rules, page) && checkEntry(rules, entry) && checkAllRules(rules)) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Same highest-priority selection as isIconTemplateCtrl for cross_filter, but it skips
	 * providers with an empty condition and also requires the alternative to pass checkAdType.
	 */
	public static boolean isCrossFilterCtrl(String adType) {
		List<BaseAdProvider> adRules = AppConfig.adRules;
		if (adRules != null && adRules.size() != 0) {
			String selectValue = null;
			int selectIndex = 0;

			for (BaseAdProvider provider : adRules) {
				if (!TextUtils.isEmpty(provider.condition)) {
					for (String strRule : splitRules(provider.condition)) {
						Map<String, String> rules = parseRuleMap(strRule);
						if (rules.containsKey("cross_filter") && checkAllRules(rules) && checkAdType(rules, adType)) {
							String value = rules.get("cross_filter");
							if (provider.priority > selectIndex) {
								selectIndex = provider.priority;
								selectValue = value;
								break;
							}
						}
					}
				}
			}

			return "1".equals(selectValue);
		}
		return false;
	}

	/**
	 * Today in the default time zone becomes a yyyyMMdd integer, so a date_in range written in the
	 * same form is compared numerically and inclusively.
	 */
	public static boolean checkDate(Map<String, String> rules) {
		if (rules.containsKey("date_in") || rules.containsKey("date_out")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String now = sdf.format(new Date());
			int curDate = Integer.parseInt(now);
			if (logRuleResult(checkIntRule(rules, "date", curDate), "date", now)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Matches Build.MODEL case-insensitively by substring, e.g. the keyword "sm-g" hits a model
	 * starting with "SM-G".
	 */
	public static boolean checkDeviceModel(Map<String, String> rules) {
		if (rules.containsKey("devicemodel_in") || rules.containsKey("devicemodel_out")) {
			String curDeviceModel = Build.MODEL;
			if (logRuleResult(checkStringRule(rules, "devicemodel", curDeviceModel), "devicemodel", curDeviceModel)) {
				return true;
			}
			return false;
		}

		return true;
	}

	/**
	 * The device type is 2 for a pad and 1 otherwise, and 0 in a list acts as a wildcard:
	 * devicetype_in containing 0 passes every device, and devicetype_out containing 0 fails every
	 * device.
	 */
	public static boolean checkDeviceType(Map<String, String> rules) {
		if (rules.containsKey("devicetype_in") || rules.containsKey("devicetype_out")) {
			int deviceType = 1;
			if (DeviceUtils.isPad(AppInitializer.application)) {
				deviceType = 2;
			}
			if (rules.containsKey("devicetype_in")) {
				if (logRuleResult(
						matchesIntList(rules, deviceType, "devicetype_in")
								|| matchesIntList(rules, 0, "devicetype_in"),
						"devicetype_in", deviceType + ""))
					return true;
				return false;
			} else if (rules.containsKey("devicetype_out")) {
				if (logRuleResult(
						!matchesIntList(rules, 0, "devicetype_out")
								&& !matchesIntList(rules, deviceType, "devicetype_out"),
						"devicetype_out", deviceType + ""))
					return true;
				return false;
			}
		}
		return true;
	}

	/**
	 * A listed WxH matches when both screen dimensions differ from it by less than 100 pixels. A
	 * 1080x1920 screen matches "1000x1900" (differences 80 and 20) but not "1180x1920" (difference
	 * exactly 100). Entries without a single "x" are skipped, and non-numeric parts throw
	 * NumberFormatException to the caller.
	 */
	public static boolean checkResolution(Map<String, String> rules) {
		if (rules.containsKey("resolution_in") || rules.containsKey("resolution_out")) {
			int width = DeviceUtils.getWidthPixels(AppInitializer.application);
			int height = DeviceUtils.getHeightPixels(AppInitializer.application);
			
			// When resolution_in exists it always decides, because split always yields at least
			// one element; resolution_out is then never checked.
			if (rules.containsKey("resolution_in")) {
				String resolutions = rules.get("resolution_in");
				String[] resolution = resolutions.split(",");
				if (resolution.length > 0) {
					for (String s : resolution) {
						String[] res = s.split("x");
						if (res.length == 2) {
							int widthScale = Integer.parseInt(res[0]);
							int heightScale = Integer.parseInt(res[1]);
							if (width + 100 > widthScale && width - 100 < widthScale
									&& height + 100 > heightScale && height - 100 < heightScale) {
								return true;
							}
						}
					}
					if (DLog.isDebug()) {
						DLog.d("resolution_in of " + resolutions + " return false!");
					}
					return false;
				}
			}
			if (rules.containsKey("resolution_out")) {
				String resolutions = rules.get("resolution_out");
				String[] resolution = resolutions.split(",");
				if (resolution.length > 0) {
					for (String s : resolution) {
						String[] res = s.split("x");
						if (res.length == 2) {
							int widthScale = Integer.parseInt(res[0]);
							int heightScale = Integer.parseInt(res[1]);
							if (width + 100 > widthScale && width - 100 < widthScale
									&& height + 100 > heightScale && height - 100 < heightScale) {
								if (DLog.isDebug()) {
									DLog.d("resolution_out of " + resolutions + " return false!");
								}
								return false;
							}
						}
					}
					return true;
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Matches the caller's entry exactly against entry_in/entry_out tokens.
	 */
	public static boolean checkEntry(Map<String, String> rules, String entry) {
		if (rules.containsKey("entry_in") || rules.containsKey("entry_out")) {
			if (logRuleResult(checkRule(rules, "entry", entry), "entry", entry)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Lowercases the rule text; each comma entry is a group of '&'-joined package names that
	 * matches only when all of them are in AppConfig.installedPackages. For example, "a.b&c.d,e.f"
	 * matches when e.f is installed, or when both a.b and c.d are installed.
	 */
	public static boolean checkAppList(Map<String, String> rules, String ruleType) {
		String strAppList = rules.get(ruleType);
		String[] appList = strAppList.toLowerCase().split(",");
		for (String apps : appList) {
			boolean flag = false;
			String[] apkArray = apps.split("\\&");
			for (String packagename : apkArray) {
				flag = false;
				if (AppConfig.installedPackages.contains(packagename)) {
					flag = true;
				} else {
					// The first missing package leaves flag false and abandons this group.
					break;
				}
			}

			if (flag) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Lowercases both sides and splits them on commas; the result is true when any non-empty part
	 * of the value contains any keyword as a substring.
	 */
	public static boolean matchesAnyKeyword(Map<String, String> rules, String value, String ruleKey) {
		String strKeyword = rules.get(ruleKey).toLowerCase();
		String curValue = value.toLowerCase();

		String[] keywordArray = strKeyword.split(",");
		String[] strArray = curValue.split(",");

		for (String keyword : keywordArray) {
			for (String strVal : strArray) {
				if (!TextUtils.isEmpty(strVal) && strVal.contains(keyword)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Matches AppConfig.from exactly against the tokens.
	 */
	public static boolean checkFrom(Map<String, String> rules) {
		if (rules.containsKey("from_in") || rules.containsKey("from_out")) {
			String curFrom = AppConfig.from;
			if (logRuleResult(checkRule(rules, "from", curFrom), "from", curFrom)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Matches AppConfig.countryCode exactly against the tokens.
	 */
	public static boolean checkGeo(Map<String, String> rules) {
		if (rules.containsKey("geo_in") || rules.containsKey("geo_out")) {
			String curGeo = AppConfig.countryCode;
			if (logRuleResult(checkRule(rules, "geo", curGeo), "geo", curGeo)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Each entry is an inclusive "min-max" range or an exact number. Any entry that fails to parse
	 * returns true at once, e.g. "abc", "5-" (no second part) or "-5" (empty first part).
	 */
	public static boolean matchesIntList(Map<String, String> rules, int value, String ruleName) {
		String strValues = rules.get(ruleName);
		String[] strArray = strValues.split(",");
		for (String val : strArray) {
			if (val.contains("-")) {
				String[] range = val.split("-");
				try {
					int min = Integer.parseInt(range[0]);
					int max = Integer.parseInt(range[1]);
					if (value >= min && value <= max) {
						return true;
					}
				} catch (Exception e) {
					return true;
				}
			} else {
				int val2;
				try {
					val2 = Integer.parseInt(val);
				} catch (Exception e) {
					return true;
				}
				if (value == val2) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Ranges are inclusive as in matchesIntList, but a single number N matches only value < N.
	 * Unparseable entries likewise return true.
	 */
	public static boolean matchesIntRangeLess(Map<String, String> rules, int value, String ruleName) {
		String strValues = rules.get(ruleName);
		String[] strArray = strValues.split(",");
		for (String val : strArray) {
			if (val.contains("-")) {
				String[] range = val.split("-");
				try {
					int min = Integer.parseInt(range[0]);
					int max = Integer.parseInt(range[1]);
					if (min <= value && max >= value) {
						return true;
					}
				} catch (Exception e) {
					return true;
				}
			} else {
				int val2;
				try {
					val2 = Integer.parseInt(val);
				} catch (Exception e) {
					return true;
				}
				if (value < val2) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Splits on the literal "||" and drops empty pieces, so "a:1||||b:2" yields two rules; a null
	 * string throws.
	 */
	public static List<String> splitRules(String strRules) {
		List<String> strRuleArray = new ArrayList<String>();
		for (String strRule : strRules.split("\\|\\|")) {
			if (!TextUtils.isEmpty(strRule)) {
				strRuleArray.add(strRule);
			}
		}
		return strRuleArray;
	}
	
	/**
	 * Each "$$" piece is cut at its first colon, so a value may itself contain colons. Pieces with
	 * no colon, a leading colon or an empty value are dropped, and a repeated key keeps its last
	 * value.
	 */
	public static HashMap<String, String> parseRuleMap(String strRule) {
		HashMap<String, String> rules = new HashMap<String, String>();

		for (String strRuleKV : strRule.split("\\$\\$")) {
			if (!TextUtils.isEmpty(strRuleKV)) {
				int keyValueSplitterIndex = strRuleKV.indexOf(":");
				if (keyValueSplitterIndex > 0 && keyValueSplitterIndex < strRuleKV.length() - 1) {
					rules.put(strRuleKV.substring(0, keyValueSplitterIndex), strRuleKV.substring(keyValueSplitterIndex + 1));
				}
			}
		}

		// The check uses positions in the raw text, so which key is kept depends on which name
		// appears first anywhere in the string, values included.
		if (strRule.contains("page_in") && strRule.contains("page_out")) {// 正反页面控制都存在
			if (strRule.indexOf("page_in") < strRule.indexOf("page_out")) {// page_in 在前面验证正控
				rules.remove("page_out");
			} else {// page_out 在前面验证反控
				rules.remove("page_in");
			}
		}
		return rules;
	}

	/**
	 * Returns result unchanged; the check methods route their outcome through here together with
	 * the key name and the current value.
	 */
	public static boolean logRuleResult(boolean result, String ruleName, String ruleValue) {
		if (result) {	
			return true;
		}
		return false;
	}
}
