package com.luck.picture.lib.engine;

/** Stand-in for PictureSelector 2.x's PictureSelectorEngine (the app returns none). */
public interface PictureSelectorEngine {
}
