/*
 * Holds a product-environment switch set to false and a phone number and password pair for test
 * logins.
 */
package cn.belvalin.inputmethod.config;

/**
 * @Description: 测试环境配置
 */
public class TestConfig {
    // 测试开关
    public static final boolean IS_PRODUCT_ENVIRONMENT = false;

    public static String TEST_PHONE_NUMBER = "13800000000";
    public static String TEST_PHONE_PWD = "TEST_PASSWORD";
}
