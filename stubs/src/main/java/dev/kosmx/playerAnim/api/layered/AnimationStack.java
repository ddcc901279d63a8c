// Stand-in for playerAnimator's AnimationStack: only what this mod calls.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The animation layers of one player, ordered by priority (lowest first). */
public class AnimationStack implements IAnimation {
    private final List<Layer> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        layers.add(new Layer(priority, layer));
        layers.sort(Comparator.comparingInt(Layer::priority));
    }

    public List<IAnimation> getLayers() {
        List<IAnimation> result = new ArrayList<>();
        for (Layer layer : layers) result.add(layer.animation());
        return Collections.unmodifiableList(result);
    }

    @Override
    public boolean isActive() {
        for (Layer layer : layers) if (layer.animation().isActive()) return true;
        return false;
    }

    @Override
    public void tick() {
        for (Layer layer : layers) layer.animation().tick();
    }

    private record Layer(int priority, IAnimation animation) {
    }
}
