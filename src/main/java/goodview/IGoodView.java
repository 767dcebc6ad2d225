package goodview;

/**
 * Defining variable configuration contract
 *
 */
public interface IGoodView {
    int DISTANCE = 60; //Dp distance
    int DURATION = 800; //Animation playback time
    String TEXT = ""; //Prompt message content
    int TEXT_SIZE = 10; //Font size
    int TEXT_COLOR = 0xff000000; //Color
    float FROM_ALPHA = 1.0f; //Transparency 0-1
    float TO_ALPHA = 0f;
    int FROM_Y_DELTA = 0;
    /**
     * The end offset reuses DISTANCE, so changing one moves both.
     */
    int TO_Y_DELTA = DISTANCE;
}
