package unnamed;

/**
 * Empty base of StringNumbersKt (the stdlib's base of StringsKt is not public).
 */
public class StringsBase {
}
