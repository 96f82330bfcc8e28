package functions;

// Stand-in for kotlin.jvm.functions.Function1 (invoke) as the Kotlin OnSuccessListener SAM bridge
// merged into app.credentials.TaskSuccessListener calls it; no job reaches that code.
public interface ResultCallback {
    Object invoke(Object value);
}
