package unnamed;

/**
 * A successful sign-in, as the sign-in helper hands it to the client.
 */
public interface SignInResponse {
}
