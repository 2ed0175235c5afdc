package callback;

import j.o0_2;

import java.util.List;

public interface DiffCallback<T> {

    /**
     * Receives two lists of T, named mutableMembers and mutableTemp.
     */
    void onDiff(@o0_2 List<T> mutableMembers, @o0_2 List<T> mutableTemp);
}
