// Stand-in for the Mobile Ads load error.
package b1;

public class m_2 extends b_2 {
    public m_2(String message) {
        super(message);
    }
}
