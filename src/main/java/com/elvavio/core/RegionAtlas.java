package com.elvavio.core;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

/**
 * One atlas page: a plain image file whose regions Assets cuts.
 */
public final class RegionAtlas extends Texture {
    public RegionAtlas(FileHandle file) {
        super(file);
    }
}
