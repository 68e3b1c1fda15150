package sdk.core.api.common.register;

/** What a registration was for, as a Registrar.RegisterCallback receives it. */
public class RegisterSpec {
}
