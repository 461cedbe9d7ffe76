package com.lanrolor.gallery;

/**
 * Marks an {@link IImage} that is a video.
 */
public interface IVideo extends IImage {
}
