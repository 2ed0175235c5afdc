package app.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selsarix.network.data.account.AccountLoginInfo;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.network.LogObserver;
import app.network.RxSchedulers;
import app.support.RequestParamsBuilder;

/**
 * Renews a cancelled account (/accountCenter/renewAccount) for the open_id of its login info.
 */
public class AccountRecoverViewModel extends ViewModel {
    private final MutableLiveData<AccountRecoverResult> result = new MutableLiveData<>();

    public LiveData<AccountRecoverResult> recover(String openId) {
        Map<String, Object> body = new HashMap<>();
        body.put("open_id", openId);
        ApiClient.getInstance().getApiService()
                .renewAccount(RequestParamsBuilder.buildQueryWithBody(null, body), body)
                .compose(RxSchedulers.unwrapResponse(0))
                .subscribe(new LogObserver<AccountLoginInfo>() {
                    @Override
                    public void onNext(AccountLoginInfo info) {
                        result.setValue(new AccountRecoverResult(true, null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.setValue(new AccountRecoverResult(false, e.getMessage()));
                    }
                });
        return result;
    }
}
