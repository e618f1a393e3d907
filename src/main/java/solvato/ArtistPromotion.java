/*
 * Builds a promotion page address from either a promo id or a track's artist, title and album. It
 * opens the address in a platform-specific window: ArtistPromoFrame on Windows, PromoBrowserFrame
 * on Mac, and nothing on any other platform.
 */
package solvato;

public class ArtistPromotion {
    private static void openInBrowser(String url) {
        if (PlatformCheck.isWindows()) {
            new ArtistPromoFrame(url);
        } else if (PlatformCheck.isMac()) {
            new PromoBrowserFrame(url);
        }
    }

    public static void openPromoPage(String promoId) {
        openInBrowser(String.format(
                "http://www.mixstudio.example/app/MixStudio/artistpromo/artistpromotion.php?%s",
                String.format("promoID=%s", promoId)));
    }

    public static void openArtistPromo(AudioTrack track) {
        openInBrowser(String.format(
                "http://www.mixstudio.example/app/MixStudio/artistpromo/artistpromotion.php?%s",
                String.format("artist=%s&title=%s&album=%s",
                        PercentEncoder.urlEncode(track.getArtist()),
                        PercentEncoder.urlEncode(track.getTitle()),
                        PercentEncoder.urlEncode(track.getAlbum()))));
    }
}
