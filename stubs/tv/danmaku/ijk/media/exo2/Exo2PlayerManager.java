// Stand-in for GSYVideoPlayer's exo2 module: the player engine class handed to PlayerFactory (no decoding here).
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
