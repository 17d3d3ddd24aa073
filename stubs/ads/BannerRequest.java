// Stand-in for the ad service's request: carries nothing.
package ads;

public class BannerRequest {

    public static class Builder {
        public BannerRequest build() {
            return new BannerRequest();
        }
    }
}
