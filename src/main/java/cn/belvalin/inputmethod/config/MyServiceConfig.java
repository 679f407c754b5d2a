package cn.belvalin.inputmethod.config;

/**
 * @Description: 网络接口配置
 */
public class MyServiceConfig {
    // 接口根地址
    public static final String BASE_URL = "http://api.example/";

}
