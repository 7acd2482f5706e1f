// Stand-in for the app's API server (the real service cannot be had): the paths of logging in and signing up, and removing the own picture.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.dalnera.standin.server.StandInServer.map;

/**
 * The API paths of logging in and signing up (sign-in help, two-factor, phone sign-up, one-tap,
 * consent, the carrier header) and of removing the own picture, answered from the StandInState.
 * What the server mails or texts goes to the state's outbox; the codes it sends are kept in its
 * codes until they are used.
 */
final class AccountRoutes implements ApiRoutes.Area {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final ApiRoutes api;

    AccountRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        StandInState state = this.api.state;
        Map<String, String> p = c.params;
        String[] m;
        if (c.match("accounts/login") != null) {
            // A right password of an account with two-factor login on asks for the code texted to its phone.
            Account a = p.get("username") == null ? null : state.byLogin(p.get("username"));
            if (a != null && a.checkpoint != null && a.password.equals(p.get("password"))) {
                // The account must pass a checkpoint first: the reply names its challenge page.
                String path = "challenge/" + a.pk + "/" + a.checkpoint + "/";
                return Reply.fail(400, "challenge_required", "challenge",
                        map("url", this.api.server.getBaseUrl() + path, "api_path", "/api/v1/" + path, "lock", true, "native_flow", false));
            }
            if (a == null || !a.twoFactor || !a.password.equals(p.get("password"))) {
                return null;
            }
            String identifier = state.newId();
            sendTwoFactorCode(a, identifier, a.phone);
            return Reply.ok("two_factor_required", true, "two_factor_info", twoFactorInfo(a, identifier),
                    "phone_verification_settings", map("resend_sms_delay_sec", 0, "max_sms_count", 2, "robocall_after_max_sms", false));
        } else if (c.match("accounts/send_two_factor_login_sms") != null || c.match("accounts/send_two_factor_login_messenger_message") != null) {
            // A new code, texted to the account's phone or sent to its Messenger.
            Account a = twoFactorAccount(p);
            if (a == null) {
                return Reply.fail(400, "Please log in again.", "error_type", "invalid_identifier");
            }
            String identifier = state.newId();
            state.codes.remove("two_factor:" + p.get("two_factor_identifier"));
            sendTwoFactorCode(a, identifier, c.match("accounts/send_two_factor_login_sms") != null ? a.phone : "messenger " + a.username);
            return Reply.ok("two_factor_info", twoFactorInfo(a, identifier));
        } else if (c.match("accounts/two_factor_login") != null) {
            // The code texted for the identifier, or one of the account's unused backup codes (used up by this login).
            Account a = twoFactorAccount(p);
            String code = p.getOrDefault("verification_code", "");
            if (a == null) {
                return Reply.fail(400, "Please log in again.", "error_type", "invalid_identifier");
            }
            boolean backup = a.backupCodes.removeIf(b -> b.replace(" ", "").equals(code));
            if (!backup && !state.codes.get("two_factor:" + p.get("two_factor_identifier")).endsWith(":" + code)) {
                return Reply.fail(400, "Please check the security code and try again.", "error_type", "sms_code_validation_code_invalid");
            }
            state.codes.remove("two_factor:" + p.get("two_factor_identifier"));
            return this.api.logIn(c, a, "logged_in_user");
        } else if (c.match("accounts/account_security_info") != null) {
            Account v = this.api.viewer(c);
            return Reply.ok("is_two_factor_enabled", v.twoFactor, "phone_number", v.phone, "backup_codes", v.backupCodes);
        } else if (c.match("accounts/regen_backup_codes") != null) {
            Account v = this.api.viewer(c);
            v.backupCodes.clear();
            for (int i = 0; i < 5; i++) {
                v.backupCodes.add(digits(4) + " " + digits(4));
            }
            return Reply.ok("backup_codes", v.backupCodes);
        } else if (c.match("users/lookup") != null) {
            // Sign-in help: the account of a username, email or phone number, and the resets it allows.
            String q = p.getOrDefault("q", "").trim();
            Account a = q.isEmpty() ? null : state.byLogin(q);
            if (a == null) {
                return Reply.fail(404, "No users found", "error_type", "no_user_found");
            }
            return Reply.ok("user", this.api.user(a, null), "lookup_input", q, "can_email_reset", a.email != null,
                    "can_sms_reset", a.phone != null, "lookup_source", q.equalsIgnoreCase(a.email) ? "email" : q.equals(a.phone) ? "phone" : "username");
        } else if (c.match("accounts/send_recovery_email") != null || c.match("accounts/send_recovery_sms") != null) {
            boolean email = c.match("accounts/send_recovery_email") != null;
            Account a = p.get("query") == null ? null : state.byLogin(p.get("query"));
            String to = a == null ? null : email ? a.email : a.phone;
            if (to == null) {
                return Reply.fail(400, "We can't send a reset link to this account.", "error_message", "We can't send a reset link to this account.");
            }
            String token = state.newId() + digits(6);
            state.codes.put("reset:" + token, a.pk);
            state.outbox.add(to + ": Reset the password of " + a.username + ": " + this.api.server.getBaseUrl() + "accounts/password/reset/" + token + "/");
            return email ? Reply.ok("title", "Email sent", "body", "We sent an email to " + to + " with a link to get back into your account.")
                    : Reply.ok("message", "We sent an SMS to " + to + " with a link to get back into your account.");
        } else if (c.match("accounts/assisted_account_recovery") != null) {
            // "I can't reset my password": the support form, for a known account.
            return p.get("query") == null || state.byLogin(p.get("query")) == null ? Reply.fail(404, "No users found")
                    : Reply.ok("action", "show_login_support_form", "url", null);
        } else if (c.match("accounts/send_support_form") != null) {
            String contact = p.getOrDefault("contact_email", "");
            if (!contact.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.fail(400, "Enter a valid contact email.");
            }
            state.outbox.add("support: " + p.get("username") + " (" + p.get("account_type") + ", " + p.get("issue_type") + ") asks for help at "
                    + contact + ": " + p.getOrDefault("details", ""));
            return Reply.ok();
        } else if (c.match("accounts/logout") != null && p.get("login_nonce") != null) {
            // A login kept on the device for one tap: its nonce logs the account in again (ApiRoutes ends the session).
            state.codes.put("one_tap:" + this.api.viewer(c).pk, p.get("login_nonce"));
            return null;
        } else if (c.match("accounts/one_tap_app_login") != null) {
            // The app names the account by its id, which it reads from the username.
            Account a = p.get("user_id") == null ? null : state.accounts.containsKey(p.get("user_id")) ? state.accounts.get(p.get("user_id")) : state.byUsername(p.get("user_id"));
            if (a == null || p.get("login_nonce") == null || !p.get("login_nonce").equals(state.codes.get("one_tap:" + a.pk))) {
                return Reply.fail(400, "Your login information has expired. Log in with your password.", "error_type", "invalid_nonce");
            }
            return this.api.logIn(c, a, "logged_in_user");
        } else if (c.match("accounts/send_confirm_email") != null || c.match("accounts/email/send_confirmation") != null) {
            // A link that confirms the address (by default the account's own) for the viewer.
            Account v = this.api.viewer(c);
            String email = p.getOrDefault("email", v.email == null ? "" : v.email).trim();
            Account holder = email.isEmpty() ? null : state.byLogin(email);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || holder != null && holder != v) {
                return Reply.fail(400, holder != null && holder != v ? "This email is already used" : "Enter a valid email address.");
            }
            String nonce = state.newId() + digits(6);
            state.codes.put("confirm_email:" + nonce, v.pk + ":" + email);
            state.outbox.add(email + ": Confirm your email: ig://confirm_email?nonce=" + nonce + "&encoded_email="
                    + Base64.getUrlEncoder().withoutPadding().encodeToString(email.getBytes(StandardCharsets.UTF_8)));
            return Reply.ok("title", "Check your email", "message", "We sent a confirmation link to " + email + ".", "is_email_legit", true);
        } else if ((m = c.match("accounts/confirm_email/*/*")) != null) {
            // The link of the mail: its nonce and encoded address confirm that address as the account's email.
            String sent = state.codes.get("confirm_email:" + m[2]);
            String email = new String(Base64.getUrlDecoder().decode(m[3]), StandardCharsets.UTF_8);
            if (sent == null || !sent.endsWith(":" + email)) {
                return Reply.fail(400, "This confirmation link is no longer valid.");
            }
            state.codes.remove("confirm_email:" + m[2]);
            state.accounts.get(sent.substring(0, sent.indexOf(':'))).email = email;
            state.accounts.get(sent.substring(0, sent.indexOf(':'))).emailUnconfirmed = false;
            return Reply.ok("title", "Email confirmed", "message", "Thanks for confirming " + email + ".");
        } else if (c.match("qp/fetch") != null) {
            // Quick promotions by surface: the feed's megaphone (surface 5) asks an account that owes its consent to review the terms,
            // and one whose email is not confirmed to confirm it.
            Account v = this.api.viewer(c);
            String surface = p.getOrDefault("surface_id", "");
            List<Object> promotions = new ArrayList<>();
            if (v.consentPending && surface.equals("5")) {
                promotions.add(map("promotion_id", "consent_" + v.pk, "surface", surface, "timestamp", System.currentTimeMillis() / 1000,
                        "template", map("name", "generic_megaphone"), "content", map("title", map("text", "We've updated our terms"),
                                "message", map("text", "Review the terms and tell us your age to keep using your account."),
                                "primary_action", map("type", "primary", "label", map("text", "Review"), "url", "ig://request_gdpr_consents", "dismiss_promotion", true),
                                "dismiss_action", map("type", "dismiss", "dismiss_promotion", true))));
            }
            if (v.emailUnconfirmed && surface.equals("5")) {
                promotions.add(map("promotion_id", "confirm_email_" + v.pk, "surface", surface, "timestamp", System.currentTimeMillis() / 1000,
                        "template", map("name", "generic_megaphone"), "content", map("title", map("text", "Confirm your email"),
                                "message", map("text", "Confirm " + v.email + " so that you can always get back into your account."),
                                "primary_action", map("type", "primary", "label", map("text", "Send link"), "url", "ig://request_confirm_email", "dismiss_promotion", true),
                                "dismiss_action", map("type", "dismiss", "dismiss_promotion", true))));
            }
            return Reply.ok("promotions", promotions);
        } else if (c.match("megaphone/log") != null) {
            this.api.viewer(c);
            return Reply.ok();
        } else if (c.match("consent/update") != null) {
            // The consent flow: the terms with the age question, then (under 18) the parent's approval, or done; the
            // parent step's other button (no answer) leaves the approval for later.
            Account v = this.api.viewer(c);
            String updates = p.getOrDefault("updates", "{}");
            if (!v.consentPending || updates.equals("{}") && "parental_consent".equals(p.get("current_screen_key"))) {
                return Reply.ok("screen_key", "finished", "contents", new ArrayList<>());
            }
            if (!updates.contains("\"tos\":\"2\"")) {
                return Reply.ok("screen_key", "tos_and_three_age_button", "contents", List.of(
                        map("consent_key", "tos", "content_type", "tos", "consent_state", 1, "headline", "We've updated our terms",
                                "paragraphs", List.of(map("text", "Agree to the terms to keep using your account."))),
                        map("consent_key", "age", "content_type", "age_consent", "consent_state", 1, "consent_age", 18)));
            }
            if (updates.contains("\"age\":\"2\"")) {
                v.consentPending = false;
                return Reply.ok("screen_key", "finished", "contents", new ArrayList<>());
            }
            return Reply.ok("screen_key", "parental_consent", "contents", List.of(map("consent_key", "parental", "content_type", "parental_consent",
                    "consent_state", 1, "paragraphs", List.of(map("text", "Someone under 18 needs a parent's approval to use this account.")))));
        } else if (c.match("consent/send_parental_consent_email") != null) {
            Account v = this.api.viewer(c);
            String guardian = p.getOrDefault("guardian_email", "").trim();
            if (!guardian.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.fail(400, "Enter a valid email address.");
            }
            state.outbox.add(guardian + ": " + v.username + " asks for your approval to use their account.");
            v.consentPending = false;
            return Reply.ok("screen_key", "finished", "contents", new ArrayList<>());
        } else if (c.match("accounts/msisdn_header_bootstrap") != null) {
            // The carrier's header site (the stand-in's msisdn_hsite) tells the number of the device's subscription.
            this.api.viewer(c);
            return Reply.ok("url", this.api.server.getBaseUrl() + "api/v1/accounts/msisdn_hsite/", "ttl", 24);
        } else if (c.match("accounts/msisdn_hsite") != null) {
            // The stand-in carrier's subscriber is the viewer: its phone number, under a key that read_msisdn_header takes.
            Account v = this.api.viewer(c);
            if (v.phone == null) {
                return Reply.ok("success", false);
            }
            String key = state.newId() + digits(6);
            state.codes.put("msisdn:" + key, v.phone);
            return Reply.ok("key", key, "success", true);
        } else if (c.match("accounts/read_msisdn_header") != null) {
            this.api.viewer(c);
            String phone = p.get("subno_key") == null ? null : state.codes.remove("msisdn:" + p.get("subno_key"));
            return phone == null ? Reply.fail(400, "No phone number in the carrier's header.") : Reply.ok("phone_number", phone, "is_testing_carrier", false, "ttl", 24);
        } else if ((m = c.match("users/*/follow")) != null && state.accounts.containsKey(m[1]) && state.accounts.get(m[1]).ageGated) {
            // The age gate: a first follow asks the viewer's age; one who said it is under age can't follow (ApiRoutes follows the others).
            Account v = this.api.viewer(c);
            Account target = state.accounts.get(m[1]);
            if (target.underage.contains(v.pk)) {
                return Reply.fail(400, "You can't follow " + target.username + ".");
            }
            if (target.ageAsked.add(v.pk)) {
                return Reply.ok("friendship_status", ApiRoutes.friendship(v, target), "age_gated_info", map("title", "Are you 21 or older?",
                        "message", target.username + " shares content for adults only.", "button_left", "No", "button_right", "Yes, follow"));
            }
            return null;
        } else if ((m = c.match("friendships/mark_user_underage/*/feed")) != null) {
            Account target = this.api.account(m[2]);
            target.underage.add(this.api.viewer(c).pk);
            return Reply.ok("gating", map("gating_type", "age", "title", "Age restricted", "description", target.username + " is for adults only."));
        } else if (c.match("accounts/phone/additional") != null) {
            // A number that the device (its guid) asked a code for and no account holds, with a code that confirms it without an SMS.
            Account v = this.api.viewer(c);
            String phone = state.codes.get("device_phone:" + p.get("guid"));
            if (v.phone != null || phone == null || state.byLogin(phone) != null) {
                return Reply.ok("phone_number", null, "verification_code", null);
            }
            String code = digits(6);
            state.codes.put("phone_confirm:" + v.pk, phone + ":" + code);
            return Reply.ok("phone_number", phone, "verification_code", code);
        } else if (c.match("accounts/phone/send_code") != null) {
            // A code texted to the number that the account confirms as its own (its profile's notice asks for it).
            Account v = this.api.viewer(c);
            String phone = p.getOrDefault("phone_number", "").trim();
            if (!phone.matches("\\+?[0-9 ()-]{6,}") || state.byLogin(phone) != null && state.byLogin(phone) != v) {
                return Reply.fail(400, "Enter a valid phone number.", "error_type", "invalid_phone_number");
            }
            String code = digits(6);
            state.codes.put("phone_confirm:" + v.pk, phone + ":" + code);
            state.outbox.add(phone + ": " + code + " is your confirmation code.");
            return Reply.ok("phone_verification_settings", map("resend_sms_delay_sec", 60, "max_sms_count", 2, "robocall_after_max_sms", false));
        } else if (c.match("accounts/phone/confirm") != null) {
            Account v = this.api.viewer(c);
            String phone = p.getOrDefault("phone_number", "");
            if (!(phone + ":" + p.get("verification_code")).equals(state.codes.get("phone_confirm:" + v.pk)) || state.byLogin(phone) != null && state.byLogin(phone) != v) {
                return Reply.fail(400, "That code isn't valid.");
            }
            state.codes.remove("phone_confirm:" + v.pk);
            v.phone = phone;
            v.phoneUnconfirmed = false;
            return Reply.ok();
        } else if (c.match("accounts/send_signup_sms_code") != null) {
            // Phone sign-up: a code texted to a number that no account holds.
            String phone = p.getOrDefault("phone_number", "").trim();
            if (!phone.matches("\\+?[0-9 ()-]{6,}")) {
                return Reply.fail(400, "Enter a valid phone number.", "error_type", "invalid_phone_number");
            }
            if (state.byLogin(phone) != null) {
                return Reply.fail(400, "Another account is using " + phone + ".", "error_type", "phone_number_taken");
            }
            String code = digits(6);
            state.codes.put("signup:" + phone, code);
            // The device asked for this number: it is offered again to an account made on the device (accounts/phone/additional).
            state.codes.put("device_phone:" + p.get("guid"), phone);
            state.outbox.add(phone + ": " + code + " is your confirmation code.");
            return Reply.ok("phone_verification_settings", map("resend_sms_delay_sec", 60, "max_sms_count", 2, "robocall_after_max_sms", false));
        } else if (c.match("accounts/validate_signup_sms_code") != null) {
            // A checked code is answered, right or wrong; the app shows the message of a wrong one.
            return signupCodeValid(p) ? Reply.ok("verified", true) : Reply.ok("verified", false, "message", "That code isn't valid. You can request a new one.");
        } else if (c.match("accounts/create_validated") != null) {
            // The account of a confirmed phone number: the code confirms it once.
            if (!signupCodeValid(p)) {
                return Reply.fail(400, "Confirm your phone number first.", "error_type", "invalid_verification_code");
            }
            Reply created = this.api.createAccount(c);
            if (created.status == 200) {
                state.codes.remove("signup:" + p.get("phone_number").trim());
            }
            return created;
        } else if (c.match("accounts/remove_profile_picture") != null) {
            // The own picture goes: the account shows none again.
            state.uploads.remove("avatar_" + this.api.viewer(c).pk);
            return Reply.ok("user", this.api.user(c.viewer, c.viewer));
        }
        return null;
    }

    private boolean signupCodeValid(Map<String, String> p) {
        String code = p.get("phone_number") == null ? null : this.api.state.codes.get("signup:" + p.get("phone_number").trim());
        return code != null && code.equals(p.getOrDefault("verification_code", "").replace(" ", ""));
    }

    /** The account of a two-factor login in progress, by its identifier and username. */
    private Account twoFactorAccount(Map<String, String> p) {
        String sent = this.api.state.codes.get("two_factor:" + p.get("two_factor_identifier"));
        Account a = sent == null ? null : this.api.state.accounts.get(sent.substring(0, sent.indexOf(':')));
        return a != null && a.username.equalsIgnoreCase(p.get("username")) ? a : null;
    }

    private void sendTwoFactorCode(Account a, String identifier, String to) {
        String code = digits(6);
        this.api.state.codes.put("two_factor:" + identifier, a.pk + ":" + code);
        this.api.state.outbox.add(to + ": " + code + " is your login code.");
    }

    private static Map<String, Object> twoFactorInfo(Account a, String identifier) {
        return map("two_factor_identifier", identifier, "username", a.username,
                "obfuscated_phone_number", a.phone.substring(Math.max(0, a.phone.length() - 4)));
    }

    private static String digits(int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(RANDOM.nextInt(10));
        }
        return out.toString();
    }
}
