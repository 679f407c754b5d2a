/*
 * Ad-hoc checks gathered in one class: an AES round trip through MyUtils, a download listener that
 * only logs completed tasks, a check that a recording file exists under external storage, and a
 * console main. Apart from main calling test_base64, the methods share no state and do not call
 * each other.
 */
package cn.belvalin.inputmethod.test;

import android.content.Context;
import android.os.Environment;

import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

public class SimpleTest {

    /**
     * AES加解密
     */
    public void test_MyUtils_encryptString_decryptString() {
        MyUtils.getPasswordOfAES();
        // Round-trips a fixed string through encryptString and decryptString and logs success only
        // when the decrypted text equals the input exactly; a mismatch logs nothing beyond the
        // ciphertext.
        String encrypted = MyUtils.encryptString("欢迎来到chacuo.net");
        String decrypted = MyUtils.decryptString(encrypted);
        LogUtils.d("test", "AESEncrypUtil is  " + encrypted);
        if ("欢迎来到chacuo.net".equals(decrypted)) {
            LogUtils.d("test", "AES is Successful");
        }
    }

    /**
     * Download listener whose only non-empty callback is completed, which logs the finished task's
     * tag; progress, errors, retries and pauses are ignored.
     */
    final FileDownloadListener queueTarget = new FileDownloadListener() {

        @Override
        protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        }

        @Override
        protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {

        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            LogUtils.d("thl  aaa 已经完成:" + task.getTag());
        }

        @Override
        protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
        }

        @Override
        protected void error(final BaseDownloadTask task, final Throwable e) {
        }

        @Override
        protected void warn(final BaseDownloadTask task) {
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        }
    };

    public static void main(String[] args) {

        test_base64();

        System.out.println("Hello World!");
    }


    public static void test_base64() {
    }

    public static void testVoice() {
        // Builds an absolute path in the recorder/wav folder under the external storage root and
        // logs only when no file exists there; an existing file produces no output.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/recorder/wav/" + "20200521021009" + ".wav";
        File file = new File(savePath);
        if (!file.exists()) {
            LogUtils.d("thl ccc file is not exit" + savePath);
        }
    }

    public static void testUnException() {
        String text = null;
        text.startsWith("");
    }

    public void test(Context context) {
    }
}
