package runtime;

// Stand-in for kotlin.jvm.internal.Lambda, the type app.credentials.TaskSuccessListener's
// constructor takes; no job reaches that code.
public abstract class LambdaFunction {
}
