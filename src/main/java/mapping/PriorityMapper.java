/*
 * Turns a stored int into a Priority by using it as the enum ordinal.
 */
package mapping;

/**
 * Maps the number stored for an event context to its priority and back.
 */
public final class PriorityMapper {
    public enum Priority {
        DEFAULT, VERY_LOW, HIGHEST
    }

    public static Priority fromValue(int value) {
        Priority[] priorities = Priority.values();
        // With three constants only 0, 1 and 2 pass; 1 gives VERY_LOW, while 9 or -1 throws
        // IllegalArgumentException.
        if (value < 0 || value >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priorities[value];
    }
}
