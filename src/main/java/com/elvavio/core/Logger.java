package com.elvavio.core;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/**
 * Load parameters of an atlas page; the defaults serve.
 */
public final class Logger extends AssetLoaderParameters<RegionAtlas> {
}
