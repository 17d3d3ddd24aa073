// Stand-in for the ad service's banner sizes.
package ads;

public enum BannerSize {
    STANDARD
}
