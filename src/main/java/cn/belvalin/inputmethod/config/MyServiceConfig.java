package cn.belvalin.inputmethod.config;

/**
 * @Description: 网络接口配置
 */
public class MyServiceConfig {
    // 接口根地址（系统属性 inputmethod.base_url 可覆盖，本机运行与测试指向替代服务）
    public static final String BASE_URL = System.getProperty("inputmethod.base_url", "http://api.example/");

}
