/*
 * Integer range first..last built on IntProgression, empty when first exceeds last. Equality
 * treats every empty range as equal and otherwise compares bounds, and hashCode agrees by giving
 * every empty range -1.
 */
package unnamed;

public final class IntRange extends IntProgression
{
    /**
     * 1..0 is empty because first > last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step)
    {
        super(first, last, step);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof IntRange)
        {
            // Two empty ranges are equal whatever their bounds, so 5..4 equals 1..0; otherwise
            // both bounds must match, so 1..3 differs from 1..4. Step is never compared.
            if (!isEmpty() || !((IntRange) obj).isEmpty())
            {
                IntRange range = (IntRange) obj;
                if (this.first != range.first || this.last != range.last)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        if (isEmpty())
        {
            return -1;
        }
        // Example: 3..7 hashes to 3*31+7 = 100.
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty()
    {
        return this.first > this.last;
    }

    @Override
    public final String toString()
    {
        return this.first + ".." + this.last;
    }
}
