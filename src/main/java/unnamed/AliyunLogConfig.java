package unnamed;

/**
 * Log service settings from the app config's "aliyun_log" object.
 */
public class AliyunLogConfig {
    public String accessKeyId;
    public String accessKeySecret;
    public String endpoint;
    public String logTopic;
    public String logSource;
    public String projectName;
}
