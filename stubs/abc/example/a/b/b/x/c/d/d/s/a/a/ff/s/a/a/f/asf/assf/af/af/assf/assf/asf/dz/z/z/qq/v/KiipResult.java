/*
 * Stand-in for the Kiip rewards SDK's reward (its Poptart), which the app imports from this package
 * as KiipResult: the content it grants, shown by KiipFragmentCompat and handed, once the user claims
 * it, to KiipManager's content listener.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public class KiipResult {
    private final String content;
    private final int quantity;
    private final String transactionId;
    private final String signature;

    public KiipResult(String content, int quantity, String transactionId, String signature) {
        this.content = content;
        this.quantity = quantity;
        this.transactionId = transactionId;
        this.signature = signature;
    }

    public String getContent() {
        return content;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getSignature() {
        return signature;
    }
}
