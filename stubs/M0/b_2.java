// Stand-in for Play Billing's ConsumeParams: the token of the purchase to consume.
package M0;

public class b_2 {
    public final String token;

    private b_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String token;

        public Builder b(String token) {
            this.token = token;
            return this;
        }

        public b_2 a() {
            return new b_2(token);
        }
    }
}
