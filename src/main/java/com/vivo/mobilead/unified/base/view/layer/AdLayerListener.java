package com.vivo.mobilead.unified.base.view.layer;

import com.vivo.mobilead.unified.base.view.interaction.ClickDispatcher;

/**
 * Listener of an ad's floating layers: the clicks recognised on a layer are dispatched to it.
 */
public interface AdLayerListener extends ClickDispatcher {
}
