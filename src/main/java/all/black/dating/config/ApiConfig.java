package all.black.dating.config;

/**
 * Where the configuration server is and the token it expects. The base URL is read from the
 * api.baseUrl system property, and defaults to the stub server on this machine.
 */
public class ApiConfig {
    public static String baseUrl = System.getProperty("api.baseUrl", "http://127.0.0.1:8321/");
    public static String apiToken = "stub-token";
}
