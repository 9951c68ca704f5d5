// Stand-in for Mojang's DataResult (host, not its code).
package com.mojang.serialization;

import java.util.Optional;

public class DataResult<R> {
    private final R value; // null on failure
    private final String error;

    private DataResult(R value, String error) { this.value = value; this.error = error; }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

    /**
     * The message is built at once here; Mojang's DataResult keeps the supplier and calls it only
     * when the message is asked for.
     */
    public static <R> DataResult<R> error(java.util.function.Supplier<String> message) { return new DataResult<>(null, message.get()); }

    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }
}
