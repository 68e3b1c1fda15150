package sdk.core.pay.model;

/** The answer to a ServiceRequest. */
public class ServiceResponse {
}
