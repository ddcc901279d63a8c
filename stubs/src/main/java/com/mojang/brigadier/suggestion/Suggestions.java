// Stand-in for Brigadier's Suggestions: the suggested texts, in the order given.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> texts;

    public Suggestions(List<String> texts) {
        this.texts = List.copyOf(texts);
    }

    /**
     * These are strings; Brigadier's list holds Suggestion objects.
     */
    public List<String> getList() {
        return texts;
    }
}
