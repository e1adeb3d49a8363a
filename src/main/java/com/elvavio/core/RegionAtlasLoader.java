package com.elvavio.core;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads an atlas page from its image file, one page per AssetManager step.
 */
public final class RegionAtlasLoader extends SynchronousAssetLoader<RegionAtlas, Logger> {
    public RegionAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public RegionAtlas load(AssetManager manager, String fileName, FileHandle file, Logger parameter) {
        return new RegionAtlas(file);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Logger parameter) {
        return null;
    }
}
