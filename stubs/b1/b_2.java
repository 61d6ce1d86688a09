// Stand-in for the Mobile Ads ad error, carrying its message.
package b1;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
