/*
 * Registers a PitayaService under its interface class name when the application is created, and
 * each service method calls through to the shared PitayaManager.INSTANCE.
 */
package dog.tale.pitaya;

import static dog.tale.pitaya.PitayaManager.INSTANCE;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.cyvolio.lib_api.PitayaReceiveMessageCallback;
import com.cyvolio.lib_api.PitayaService;
import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.service.ServiceManager;

public class PitayaModule implements ApplicationLifecycle {
    @Override
    public void onCreate(Application application) {
        ServiceManager.getInstance().registerService(PitayaService.class.getName(), new PitayaService() {
            @Override
            public void initAndConnect() {
                // The connect result is ignored here; callers learn the outcome only through
                // getConnectStatus or isConnected.
                INSTANCE.aiChatInit(new PitayaManager.PitayaConnectCallback() {
                    @Override
                    public void onPitayaConnectCallback(boolean isSuccess) {

                    }
                });
            }

            @Override
            public void registerMessage(PitayaReceiveMessageCallback callback) {
                // Each call replaces the manager's earlier listener. A null callback still
                // registers a listener, which then drops every message.
                INSTANCE.registerMessageArrive(new PitayaManager.MessageArrive() {
                    @Override
                    public void onMessageArrive(int msgType, String msgBody) {
                        if (callback != null) {
                            callback.onMessageArrived(msgType, msgBody);
                        }
                    }
                });
            }

            @Override
            public LiveData<Integer> getConnectStatus() {
                return INSTANCE.getConnectStatus();
            }

            @Override
            public boolean isConnected() {
                return INSTANCE.isConnected();
            }

            @Override
            public void disConnect() {
                INSTANCE.disConnect();
            }
        });
    }
}
