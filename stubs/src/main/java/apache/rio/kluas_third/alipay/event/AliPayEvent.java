// Stand-in for the kluas_third Alipay event (not served by any registry): the pay answer's map,
// posted on EventBus for the VIP screen.
package apache.rio.kluas_third.alipay.event;

import java.util.Map;

public class AliPayEvent {

    private final Map<String, String> result;

    public AliPayEvent(Map<String, String> result) {
        this.result = result;
    }

    public Map<String, String> getResult() {
        return result;
    }
}
