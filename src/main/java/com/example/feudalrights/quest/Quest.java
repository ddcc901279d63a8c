/*
 * Pairs a quest id and two text keys with the stack to hand in and the reward stack.
 */
package com.example.feudalrights.quest;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public record Quest(int id, String title, String description, class_1799 requiredItem, class_1799 reward) {
    public class_2561 getTitle() { return class_2561.method_43471(title); }
    public class_2561 getDescription() { return class_2561.method_43471(description); }
}
