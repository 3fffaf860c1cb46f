/*
 * Read-only data for the ad-choice badge, which implementations supply for AdChoiceView to render.
 */
package core;

/**
 * An ad-choice badge as AdChoiceView draws it: size in dp, image and link.
 */
public interface AdChoiceInfo {
    int getWidth();

    int getHeight();

    String getImageUrl();

    String getLinkUrl();
}
