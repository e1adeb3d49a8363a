/*
 * Loads four atlas page textures and one bitmap font through a libGDX AssetManager, then cuts
 * fixed pixel rectangles out of those pages into public static TextureRegion fields that the rest
 * of the game reads directly. Use runs in order: loadAssets queues the files, update is polled
 * until it reports completion (getLoadProgress gives a figure meanwhile), and only then does
 * loadRegions build every region and frame array. All state is static and shared; the fields stay
 * null until loadRegions runs, and dispose frees the textures the regions point into.
 */
package com.elvavio.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Every member is static and the class is final, so it serves only as a shared holder of loaded
 * assets.
 */
public final class Assets {
    /** Los TextureRegion que representan cada elemento del juego */

    public static BitmapFont font = null;

    /**
     * Two 53x56 regions side by side at the bottom-left of page1, at x 1 and x 56.
     */
    public static TextureRegion soundOnIcon = null;
    public static TextureRegion soundOffIcon = null;
    /**
     * 56x55 regions on page1, next to the previous pair.
     */
    public static TextureRegion iconSquare3 = null;
    public static TextureRegion iconSquare4 = null;

    /**
     * Both are 123x53 and sit next to each other on page1, so either can be drawn in place of the
     * other without a change in size.
     */
    public static TextureRegion continueButton = null;
    public static TextureRegion continueButtonPressed = null;

    /**
     * Page1 regions, 301x52 and 123x52.
     */
    public static TextureRegion wideLabel1 = null;
    public static TextureRegion wideLabel2 = null;

    /**
     * All from page1 except sidePanel, which is a 73x338 region on page2.
     */
    public static TextureRegion panelSmall = null;
    public static TextureRegion panelWide = null;
    public static TextureRegion panelTall = null;
    public static TextureRegion panelNarrow = null;
    public static TextureRegion panelNarrow2 = null;
    public static TextureRegion sidePanel = null;

    /**
     * Page1 regions; cellMarker and bannerShort are both 123 wide and stacked at x 891.
     */
    public static TextureRegion bannerSmall = null;
    public static TextureRegion cellMarker = null;
    public static TextureRegion bannerShort = null;

    /**
     * Each of these five is a full 800x480 region; the first two come from page1, the three wide
     * backgrounds from pages 2, 2 and 3.
     */
    public static TextureRegion menuBackground = null;
    public static TextureRegion menuForeground = null;
    public static TextureRegion backgroundWide1 = null;
    public static TextureRegion backgroundWide2 = null;
    public static TextureRegion backgroundWide3 = null;

    /**
     * figureTall, figureBox and figureNarrow come from page1; figureLeft, figureMid and
     * figureRight from page2.
     */
    public static TextureRegion figureTall = null;
    public static TextureRegion figureBox = null;
    public static TextureRegion figureNarrow = null;
    public static TextureRegion figureLeft = null;
    public static TextureRegion figureMid = null;
    public static TextureRegion figureRight = null;

    /**
     * 7x24 end pieces at x 1016 on page1.
     */
    public static TextureRegion barHighLeft = null;
    public static TextureRegion barHighRight = null;
    public static TextureRegion barMidLeft = null;
    public static TextureRegion barMidRight = null;

    /**
     * 1x24 slices at x 1020 on page1, 26 pixels apart vertically (y 945, 971, 997).
     */
    public static TextureRegion barHighMiddle = null;
    public static TextureRegion barMidMiddle = null;
    public static TextureRegion barLowMiddle = null;

    /**
     * 98x45 regions stacked down one column of page1 at x 803, 47 pixels apart; buttonMedium4 to 8
     * continue the same column.
     */
    public static TextureRegion buttonMedium1 = null;
    public static TextureRegion buttonMedium2 = null;
    public static TextureRegion buttonMedium3 = null;

    /**
     * 82x132 regions from one column of page2, 134 pixels apart.
     */
    public static TextureRegion cardA = null;
    public static TextureRegion cardB = null;
    public static TextureRegion cardC = null;
    public static TextureRegion cardD = null;

    /**
     * 30x28 region from page1.
     */
    public static TextureRegion iconTiny = null;

    /**
     * 7x24 end pieces from page1 at x 1013, unlike the other bar ends at x 1016.
     */
    public static TextureRegion barLowLeft = null;
    public static TextureRegion barLowRight = null;

    /**
     * titleStrip1 and titleStrip3 are 432x40 on pages 2 and 3; titleStrip2 is 400x40 and is also
     * sliced into frameSet3 by loadRegions.
     */
    public static TextureRegion titleStrip1 = null;
    public static TextureRegion titleStrip2 = null;
    public static TextureRegion titleStrip3 = null;

    /**
     * All four are 149x79; startCnUp is on page2 and the other three on page3.
     */
    public static TextureRegion startCnUp = null;
    public static TextureRegion startCnDown = null;
    public static TextureRegion startEnUp = null;
    public static TextureRegion startEnDown = null;

    /**
     * 250x24 region on page3; loadRegions slices its first 220 pixels into digitFrames and
     * counterSlash.
     */
    public static TextureRegion progressStrip = null;

    /**
     * Filled by index at the end of loadRegions with references to existing tileSlot, gemSlot and
     * numberTile regions, so each entry is the same object as its field, not a copy.
     */
    public static TextureRegion[] gemFrames = new TextureRegion[25];

    /**
     * Ten 20x24 frames cut from progressStrip; index i covers x from 20*i.
     */
    public static TextureRegion[] digitFrames = new TextureRegion[10];
    /**
     * The 20x24 piece of progressStrip right after the ten digit frames, at x 200.
     */
    public static TextureRegion counterSlash = null;

    public static TextureRegion[] numberFrames = new TextureRegion[11];

    /**
     * 70x80 regions from page3 in two rows of three, 72 pixels apart horizontally and 82
     * vertically.
     */
    public static TextureRegion slotSmall1 = null;
    public static TextureRegion slotSmall2 = null;
    public static TextureRegion slotSmall3 = null;
    public static TextureRegion slotSmall4 = null;
    public static TextureRegion slotSmall5 = null;
    public static TextureRegion slotSmall6 = null;

    /**
     * hintCn (465x297) and panelHuge2 (465x296) are on page3, as is cloud (500x184); hintEn is a
     * 465x296 region on page4.
     */
    public static TextureRegion hintCn = null;
    public static TextureRegion panelHuge2 = null;
    public static TextureRegion cloud = null;
    public static TextureRegion hintEn = null;

    public static TextureRegion buttonMedium4 = null;
    public static TextureRegion buttonMedium5 = null;
    public static TextureRegion buttonMedium6 = null;
    public static TextureRegion buttonMedium7 = null;
    public static TextureRegion buttonMedium8 = null;

    /**
     * 70x70 regions on page4 in two rows (y 603/604 and 531/532) of seven columns spaced 72 pixels
     * apart from x 413; odd numbers take the upper row.
     */
    public static TextureRegion gemSlot1 = null;
    public static TextureRegion gemSlot2 = null;
    public static TextureRegion gemSlot3 = null;
    public static TextureRegion gemSlot4 = null;
    public static TextureRegion gemSlot5 = null;
    public static TextureRegion gemSlot6 = null;
    public static TextureRegion gemSlot7 = null;
    public static TextureRegion gemSlot8 = null;
    public static TextureRegion gemSlot9 = null;
    public static TextureRegion gemSlot10 = null;
    public static TextureRegion gemSlot11 = null;
    public static TextureRegion gemSlot12 = null;
    public static TextureRegion gemSlot13 = null;
    public static TextureRegion gemSlot14 = null;

    /**
     * 70x70 regions on page4; tileSlot1 to 8 fill two columns at x 1 and 73 with rows 72 apart,
     * while tileSlot9 sits apart at 145, 253.
     */
    public static TextureRegion tileSlot1 = null;
    public static TextureRegion tileSlot2 = null;
    public static TextureRegion tileSlot3 = null;
    public static TextureRegion tileSlot4 = null;
    public static TextureRegion tileSlot5 = null;
    public static TextureRegion tileSlot6 = null;
    public static TextureRegion tileSlot7 = null;
    public static TextureRegion tileSlot8 = null;
    public static TextureRegion tileSlot9 = null;

    /**
     * 70x70 regions on page4 at x 902, 72 pixels apart vertically.
     */
    public static TextureRegion numberTile1 = null;
    public static TextureRegion numberTile2 = null;

    /**
     * 410x190 each; titleCn from page3, titleEn from page4.
     */
    public static TextureRegion titleCn = null;
    public static TextureRegion titleEn = null;

    public static TextureRegion titleWide = null;

    /**
     * 432x40 regions on page4, 42 pixels apart, in two columns at x 468 and x 1.
     */
    public static TextureRegion bannerLong1 = null;
    public static TextureRegion bannerLong2 = null;
    public static TextureRegion bannerLong3 = null;
    public static TextureRegion bannerLong4 = null;
    public static TextureRegion bannerLong5 = null;
    public static TextureRegion bannerLong6 = null;

    public static TextureRegion labelWide = null;
    public static TextureRegion labelSmall = null;
    public static TextureRegion emblem = null;

    /**
     * coinSmall is 60x90 and coinTiny 60x40 on page2; coinTiny2 is another 60x40 region on page3.
     */
    public static TextureRegion coinSmall = null;
    public static TextureRegion coinTiny = null;
    public static TextureRegion coinTiny2 = null;

    /**
     * 70x80 regions; the first five come from page3, iconMedium6 from page4.
     */
    public static TextureRegion iconMedium1 = null;
    public static TextureRegion iconMedium2 = null;
    public static TextureRegion iconMedium3 = null;
    public static TextureRegion iconMedium4 = null;
    public static TextureRegion iconMedium5 = null;
    public static TextureRegion iconMedium6 = null;

    /**
     * 80x40 regions on page3.
     */
    public static TextureRegion languageIconCn = null;
    public static TextureRegion languageIconEn = null;

    public static TextureRegion figureSmall1 = null;
    public static TextureRegion figureSmall2 = null;
    public static TextureRegion figureSmall3 = null;

    /**
     * 103x103 regions: tokenLarge1 and tokenLarge2 side by side on page3, tokenSquare on page2.
     */
    public static TextureRegion tokenLarge1 = null;
    public static TextureRegion tokenLarge2 = null;
    public static TextureRegion tokenSquare = null;

    /**
     * 350x35 regions on page4, each sliced into ten 35x35 frames for bestDigits and scoreDigits.
     */
    public static TextureRegion digitStrip1 = null;
    public static TextureRegion digitStrip2 = null;

    /**
     * Index i holds frame i of its source strip; frameSet3 holds 40x40 frames taken from
     * titleStrip2.
     */
    public static TextureRegion[] bestDigits = new TextureRegion[10];
    public static TextureRegion[] scoreDigits = new TextureRegion[10];
    public static TextureRegion[] frameSet3 = new TextureRegion[10];

    public static TextureRegion[] badgeFrames = new TextureRegion[5];

    /** Helper para acceder al asset manager */
    private static AssetManager assetManager = null;

    /**
     * Looks up the already loaded texture and wraps the given rectangle, measured in pixels from
     * the texture's top-left corner; for example 1, 541, 800, 480 on page1 is an 800x480 area
     * starting one pixel in. AssetManager hands back its single loaded instance per file, so all
     * regions from one page share one Texture.
     */
    private static TextureRegion createRegion(String fileName, int x, int y, int width, int height) {
        return new TextureRegion(loadAsset(fileName, Texture.class), x, y, width, height);
    }

    /**
     * Valid only after the file has finished loading: AssetManager.get throws for an asset that is
     * queued but not yet loaded, and assetManager itself is null before loadAssets.
     */
    private static <T> T loadAsset(String fileName, Class<T> assetClass) {
        return assetManager.get(fileName, assetClass);
    }

    /**
     * Queues without loading; the texture arrives over later update calls. The TextureParameter is
     * a fresh one with its default settings.
     */
    private static void queueAsset(String fileName) {
        assetManager.load(fileName, Texture.class, new TextureLoader.TextureParameter());
    }

    /**
     * Performs one step of the asynchronous loading and returns true once every queued asset is
     * loaded; poll it until it returns true before calling loadRegions.
     */
    public static boolean update() {
        return assetManager.update();
    }

    /**
     * Creates a fresh manager and queues the four atlas pages and the font; nothing is loaded yet,
     * so callers must drive update until it reports completion.
     */
    public static void loadAssets() {
        // Must run before any other method here; until then assetManager is null, so update,
        // getLoadProgress, loadRegions and dispose would throw NullPointerException.
        assetManager = new AssetManager();
        queueAsset("atlas/page1.png");
        queueAsset("atlas/page2.png");
        queueAsset("atlas/page3.png");
        queueAsset("atlas/page4.png");
        // The font goes through AssetManager's own BitmapFont loader rather than queueAsset, which
        // handles only textures.
        assetManager.load("font/lsans-15.fnt", BitmapFont.class);
    }

    /**
     * Builds regions in a fixed order: plain rectangles first, then frames sliced from strips
     * created above, then gemFrames, which copies references to regions created earlier. Moving a
     * slice or a mapping above the region it reads would slice from null or store null.
     */
    public static void loadRegions() {
        font = loadAsset("font/lsans-15.fnt", BitmapFont.class);

        // Each rectangle is taken as given: a wrong x, y, width or height silently shows a
        // different part of the page.
        menuBackground = createRegion("atlas/page1.png", 1, 541, 800, 480);
        panelTall = createRegion("atlas/page1.png", 803, 695, 215, 326);
        barHighMiddle = createRegion("atlas/page1.png", 1020, 997, 1, 24);
        barMidMiddle = createRegion("atlas/page1.png", 1020, 971, 1, 24);
        barLowMiddle = createRegion("atlas/page1.png", 1020, 945, 1, 24);

        menuForeground = createRegion("atlas/page1.png", 1, 59, 800, 480);
        soundOnIcon = createRegion("atlas/page1.png", 1, 1, 53, 56);
        soundOffIcon = createRegion("atlas/page1.png", 56, 1, 53, 56);
        iconSquare3 = createRegion("atlas/page1.png", 111, 2, 56, 55);
        iconSquare4 = createRegion("atlas/page1.png", 169, 2, 56, 55);
        continueButton = createRegion("atlas/page1.png", 227, 4, 123, 53);
        continueButtonPressed = createRegion("atlas/page1.png", 352, 4, 123, 53);
        wideLabel1 = createRegion("atlas/page1.png", 477, 5, 301, 52);
        wideLabel2 = createRegion("atlas/page1.png", 780, 5, 123, 52);
        panelSmall = createRegion("atlas/page1.png", 905, 630, 109, 63);
        barHighLeft = createRegion("atlas/page1.png", 1016, 669, 7, 24);
        barHighRight = createRegion("atlas/page1.png", 1016, 643, 7, 24);
        barMidLeft = createRegion("atlas/page1.png", 1016, 617, 7, 24);
        bannerSmall = createRegion("atlas/page1.png", 905, 592, 109, 36);
        barMidRight = createRegion("atlas/page1.png", 1016, 591, 7, 24);
        buttonMedium1 = createRegion("atlas/page1.png", 803, 648, 98, 45);
        buttonMedium2 = createRegion("atlas/page1.png", 803, 601, 98, 45);
        buttonMedium3 = createRegion("atlas/page1.png", 803, 554, 98, 45);
        panelWide = createRegion("atlas/page1.png", 905, 510, 106, 80);
        buttonMedium4 = createRegion("atlas/page1.png", 803, 507, 98, 45);
        barLowLeft = createRegion("atlas/page1.png", 1013, 565, 7, 24);
        barLowRight = createRegion("atlas/page1.png", 1013, 539, 7, 24);
        panelNarrow = createRegion("atlas/page1.png", 905, 378, 105, 130);
        buttonMedium5 = createRegion("atlas/page1.png", 803, 460, 98, 45);
        buttonMedium6 = createRegion("atlas/page1.png", 803, 413, 98, 45);
        buttonMedium7 = createRegion("atlas/page1.png", 803, 366, 98, 45);
        panelNarrow2 = createRegion("atlas/page1.png", 905, 246, 105, 130);
        buttonMedium8 = createRegion("atlas/page1.png", 803, 319, 98, 45);
        figureTall = createRegion("atlas/page1.png", 803, 179, 86, 138);
        cellMarker = createRegion("atlas/page1.png", 891, 192, 123, 52);
        bannerShort = createRegion("atlas/page1.png", 891, 153, 123, 37);
        figureBox = createRegion("atlas/page1.png", 905, 1, 80, 150);
        figureNarrow = createRegion("atlas/page1.png", 803, 61, 60, 90);
        iconTiny = createRegion("atlas/page1.png", 987, 123, 30, 28);
        // From here the regions come from page2; later lines move on to page3 and page4, so the
        // file name must match the page each rectangle belongs to.
        backgroundWide1 = createRegion("atlas/page2.png", 1, 535, 800, 480);
        backgroundWide2 = createRegion("atlas/page2.png", 1, 53, 800, 480);
        titleStrip1 = createRegion("atlas/page2.png", 1, 11, 432, 40);
        sidePanel = createRegion("atlas/page2.png", 803, 677, 73, 338);
        titleStrip2 = createRegion("atlas/page2.png", 435, 11, 400, 40);
        figureLeft = createRegion("atlas/page2.png", 878, 865, 80, 150);
        figureMid = createRegion("atlas/page2.png", 878, 723, 85, 140);
        figureRight = createRegion("atlas/page2.png", 803, 535, 85, 140);
        figureSmall1 = createRegion("atlas/page2.png", 803, 395, 86, 138);
        figureSmall2 = createRegion("atlas/page2.png", 803, 255, 86, 138);
        figureSmall3 = createRegion("atlas/page2.png", 803, 115, 86, 138);
        cardA = createRegion("atlas/page2.png", 890, 589, 82, 132);
        cardB = createRegion("atlas/page2.png", 891, 455, 82, 132);
        cardC = createRegion("atlas/page2.png", 891, 321, 82, 132);
        cardD = createRegion("atlas/page2.png", 891, 187, 82, 132);
        tokenSquare = createRegion("atlas/page2.png", 891, 82, 103, 103);
        coinSmall = createRegion("atlas/page2.png", 960, 925, 60, 90);
        startCnUp = createRegion("atlas/page2.png", 837, 1, 149, 79);
        coinTiny = createRegion("atlas/page2.png", 960, 883, 60, 40);
        // Page3 regions start here.
        backgroundWide3 = createRegion("atlas/page3.png", 1, 534, 800, 480);
        startCnDown = createRegion("atlas/page3.png", 803, 935, 149, 79);
        coinTiny2 = createRegion("atlas/page3.png", 954, 974, 60, 40);
        startEnUp = createRegion("atlas/page3.png", 803, 854, 149, 79);
        startEnDown = createRegion("atlas/page3.png", 803, 773, 149, 79);
        tokenLarge1 = createRegion("atlas/page3.png", 803, 668, 103, 103);
        tokenLarge2 = createRegion("atlas/page3.png", 908, 668, 103, 103);
        slotSmall1 = createRegion("atlas/page3.png", 803, 586, 70, 80);
        slotSmall2 = createRegion("atlas/page3.png", 875, 586, 70, 80);
        slotSmall3 = createRegion("atlas/page3.png", 947, 586, 70, 80);
        slotSmall4 = createRegion("atlas/page3.png", 803, 504, 70, 80);
        slotSmall5 = createRegion("atlas/page3.png", 875, 504, 70, 80);
        slotSmall6 = createRegion("atlas/page3.png", 947, 504, 70, 80);
        hintCn = createRegion("atlas/page3.png", 1, 235, 465, 297);
        panelHuge2 = createRegion("atlas/page3.png", 468, 206, 465, 296);
        progressStrip = createRegion("atlas/page3.png", 468, 508, 250, 24);
        titleCn = createRegion("atlas/page3.png", 1, 43, 410, 190);
        titleStrip3 = createRegion("atlas/page3.png", 1, 1, 432, 40);
        cloud = createRegion("atlas/page3.png", 435, 20, 500, 184);
        iconMedium1 = createRegion("atlas/page3.png", 935, 422, 70, 80);
        iconMedium2 = createRegion("atlas/page3.png", 935, 340, 70, 80);
        iconMedium3 = createRegion("atlas/page3.png", 935, 258, 70, 80);
        languageIconCn = createRegion("atlas/page3.png", 935, 216, 80, 40);
        iconMedium4 = createRegion("atlas/page3.png", 937, 134, 70, 80);
        iconMedium5 = createRegion("atlas/page3.png", 937, 52, 70, 80);
        languageIconEn = createRegion("atlas/page3.png", 937, 10, 80, 40);
        // Page4 regions start here.
        hintEn = createRegion("atlas/page4.png", 1, 675, 465, 296);
        titleEn = createRegion("atlas/page4.png", 1, 483, 410, 190);
        titleWide = createRegion("atlas/page4.png", 468, 844, 412, 127);
        bannerLong1 = createRegion("atlas/page4.png", 468, 802, 432, 40);
        bannerLong2 = createRegion("atlas/page4.png", 468, 760, 432, 40);
        bannerLong3 = createRegion("atlas/page4.png", 468, 718, 432, 40);
        bannerLong4 = createRegion("atlas/page4.png", 468, 676, 432, 40);
        bannerLong5 = createRegion("atlas/page4.png", 1, 441, 432, 40);
        bannerLong6 = createRegion("atlas/page4.png", 1, 399, 432, 40);
        digitStrip1 = createRegion("atlas/page4.png", 1, 362, 350, 35);
        digitStrip2 = createRegion("atlas/page4.png", 1, 325, 350, 35);
        labelWide = createRegion("atlas/page4.png", 882, 936, 141, 35);
        labelSmall = createRegion("atlas/page4.png", 1, 289, 134, 34);
        iconMedium6 = createRegion("atlas/page4.png", 882, 854, 70, 80);
        emblem = createRegion("atlas/page4.png", 353, 336, 80, 61);
        tileSlot1 = createRegion("atlas/page4.png", 1, 217, 70, 70);
        tileSlot2 = createRegion("atlas/page4.png", 1, 145, 70, 70);
        tileSlot3 = createRegion("atlas/page4.png", 1, 73, 70, 70);
        tileSlot4 = createRegion("atlas/page4.png", 1, 1, 70, 70);
        tileSlot5 = createRegion("atlas/page4.png", 73, 217, 70, 70);
        tileSlot6 = createRegion("atlas/page4.png", 73, 145, 70, 70);
        tileSlot7 = createRegion("atlas/page4.png", 73, 73, 70, 70);
        tileSlot8 = createRegion("atlas/page4.png", 73, 1, 70, 70);
        gemSlot1 = createRegion("atlas/page4.png", 413, 603, 70, 70);
        gemSlot2 = createRegion("atlas/page4.png", 413, 531, 70, 70);
        gemSlot3 = createRegion("atlas/page4.png", 485, 604, 70, 70);
        gemSlot4 = createRegion("atlas/page4.png", 485, 532, 70, 70);
        gemSlot5 = createRegion("atlas/page4.png", 557, 604, 70, 70);
        gemSlot6 = createRegion("atlas/page4.png", 557, 532, 70, 70);
        gemSlot7 = createRegion("atlas/page4.png", 629, 604, 70, 70);
        gemSlot8 = createRegion("atlas/page4.png", 629, 532, 70, 70);
        gemSlot9 = createRegion("atlas/page4.png", 701, 604, 70, 70);
        gemSlot10 = createRegion("atlas/page4.png", 701, 532, 70, 70);
        gemSlot11 = createRegion("atlas/page4.png", 773, 604, 70, 70);
        gemSlot12 = createRegion("atlas/page4.png", 773, 532, 70, 70);
        gemSlot13 = createRegion("atlas/page4.png", 845, 604, 70, 70);
        gemSlot14 = createRegion("atlas/page4.png", 845, 532, 70, 70);
        numberTile1 = createRegion("atlas/page4.png", 902, 782, 70, 70);
        numberTile2 = createRegion("atlas/page4.png", 902, 710, 70, 70);
        // tileSlot9 is created after the gem slots but still before gemFrames[8] reads it below.
        tileSlot9 = createRegion("atlas/page4.png", 145, 253, 70, 70);

        // BLOQUE DE CONFIGURACION: Extraer frames de tiras de imagenes
        // Las tiras son imagenes donde cada frame tiene el mismo ancho
        // y se extraen usando su indice para calcular la posicion en X
        {
            // Ten 20-pixel frames span x 0 to 199 of the 250-wide progressStrip; for example digit
            // 7 starts at 7 * 20 = 140.
            final int digitWidth = 20;
            final int digitHeight = 24;
            for (int i = 0; i < 10; i++) {
                // This TextureRegion constructor offsets from its parent region, so the
                // coordinates are relative to progressStrip, not to page3.
                digitFrames[i] = new TextureRegion(progressStrip, i * digitWidth, 0, digitWidth, digitHeight);
            }
        }
        // Takes the 20x24 piece right after digit 9, covering x 200 to 219 of progressStrip.
        counterSlash = new TextureRegion(progressStrip, 200, 0, 20, 24);

        {
            // 10 * 35 = 350, exactly the width of digitStrip1, so frame 9 starts at 315 and ends
            // at the strip's right edge.
            int frameWidth1 = 35;
            int frameHeight1 = 35;
            for (int i = 0; i < 10; i++) {
                bestDigits[i] = new TextureRegion(digitStrip1, i * frameWidth1, 0, frameWidth1, frameHeight1);
            }
        }

        {
            // Same 35x35 slicing, applied to digitStrip2.
            int frameWidth2 = 35;
            int frameHeight2 = 35;
            for (int i = 0; i < 10; i++) {
                scoreDigits[i] = new TextureRegion(digitStrip2, i * frameWidth2, 0, frameWidth2, frameHeight2);
            }
        }

        {
            // 10 * 40 = 400 matches titleStrip2's width, so its ten frames cover the whole strip
            // with no remainder.
            int frameWidth3 = 40;
            int frameHeight3 = 40;
            for (int i = 0; i < 10; i++) {
                frameSet3[i] = new TextureRegion(titleStrip2, i * frameWidth3, 0, frameWidth3, frameHeight3);
            }
        }

        // Map each gem frame slot to existing TextureRegion fields
        gemFrames[0] = tileSlot1;
        // The order does not follow the field numbering: index 1 is gemSlot4 and indices 16 to 18
        // are gemSlot1 to 3. Any code that picks gemFrames by index depends on this exact order.
        gemFrames[1] = gemSlot4;
        gemFrames[2] = gemSlot11;
        gemFrames[3] = gemSlot12;
        gemFrames[4] = gemSlot13;
        gemFrames[5] = gemSlot14;
        gemFrames[6] = numberTile1;
        gemFrames[7] = numberTile2;
        gemFrames[8] = tileSlot9;

        // The second half continues with tileSlot2 to 8 and then the gem slots not used above;
        // across all 25 entries each of the nine tileSlots, fourteen gemSlots and two numberTiles
        // appears exactly once.
        gemFrames[9] = tileSlot2;
        gemFrames[10] = tileSlot3;
        gemFrames[11] = tileSlot4;
        gemFrames[12] = tileSlot5;
        gemFrames[13] = tileSlot6;
        gemFrames[14] = tileSlot7;
        gemFrames[15] = tileSlot8;
        gemFrames[16] = gemSlot1;
        gemFrames[17] = gemSlot2;
        gemFrames[18] = gemSlot3;
        gemFrames[19] = gemSlot5;
        gemFrames[20] = gemSlot6;
        gemFrames[21] = gemSlot7;
        gemFrames[22] = gemSlot8;
        gemFrames[23] = gemSlot9;
        gemFrames[24] = gemSlot10;
    }
    /**
     * Unloads every asset the manager holds, so font, all regions and the frame arrays then point
     * into disposed resources and must not be drawn unless loadAssets and loadRegions run again.
     */
    public static void dispose() {
        assetManager.dispose();
    }

    /**
     * Fraction from 0 to 1 of queued assets loaded so far, as computed by AssetManager; useful for
     * display while polling update.
     */
    public static float getLoadProgress() {
        return assetManager.getProgress();
    }

    public static TextureRegion getPlaceholder() {
        return null;
    }
}
