package sdk.core.api.common.register;

/** The settings a registration was made with, as a Registrar.RegisterCallback receives it. */
public class RegisterConfig {
}
