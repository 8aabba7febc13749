package unnamed;

/**
 * Stand-in for the ad SDK's ad request, which is not served here.
 */
public class AdLoadRequest {

    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
