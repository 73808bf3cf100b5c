package com.tellador.customer.model.net;

/**
 * The server interface that HttpClientManager builds with Retrofit and the models call. Its
 * paths are declared in TellaDorApi, under the names its callers use.
 */
public interface ApiService extends TellaDorApi {
}
