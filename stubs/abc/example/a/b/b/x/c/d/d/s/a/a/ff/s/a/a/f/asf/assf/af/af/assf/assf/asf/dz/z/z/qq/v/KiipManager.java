/*
 * Stand-in for the Kiip rewards SDK's manager (its Kiip class), which no registry serves; the app
 * imports it from this package as KiipManager. It grants nothing by itself: every request and
 * session answers on the main thread with no reward (a null KiipResult), unless a test has offered
 * one through setReward, which the next answer carries. Nothing reaches the network.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.Handler;
import android.os.Looper;

public class KiipManager {
    private static KiipManager instance;

    private String userId;
    private ContentListener contentListener;
    private KiipResult reward;

    public static KiipManager getInstance() {
        if (instance == null) {
            instance = new KiipManager();
        }
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOnContentListener(ContentListener listener) {
        contentListener = listener;
    }

    /** Asks for the reward of the named moment. */
    public void saveMoment(String momentId, Callback callback) {
        answer(callback);
    }

    /** Starts a session, which may carry a reward. */
    public void startSession(Callback callback) {
        answer(callback);
    }

    /** Ends a session, which may carry a reward. */
    public void endSession(Callback callback) {
        answer(callback);
    }

    /** Offers a reward for the next answer (tests only). */
    public void setReward(KiipResult reward) {
        this.reward = reward;
    }

    /** Hands a reward the user has claimed to the content listener. */
    public void claim(KiipResult result) {
        if (contentListener != null) {
            contentListener.onContent(result.getContent(), result.getQuantity(),
                    result.getTransactionId(), result.getSignature());
        }
    }

    private void answer(final Callback callback) {
        final KiipResult result = reward;
        reward = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinished(this, result));
    }

    public interface Callback {
        void onFinished(KiipManager kiipManager, KiipResult kiipResult);

        void onFailed(KiipManager kiipManager, Exception e);
    }

    public interface ContentListener {
        void onContent(String content, int quantity, String transactionId, String signature);
    }
}
