/*
 * OkHttp callback that, when given a FragmentManager, opens a loading dialog at construction. It
 * dismisses the dialog on either failure or response without reading the response. With the
 * no-argument constructor there is no dialog, so both callbacks do nothing.
 */
package cn.belvalin.inputmethod.net.retrofit;

import androidx.fragment.app.FragmentManager;

import cn.belvalin.inputmethod.utils.MyUtils;

import com.common.nicedialog.BaseNiceDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FileUploadCallBack implements Callback {

    private BaseNiceDialog loadingDialog;

    public FileUploadCallBack() {

    }

    public FileUploadCallBack(FragmentManager supportFragmentManager) {
        loadingDialog = MyUtils.showLoadingDialog(supportFragmentManager);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

}
