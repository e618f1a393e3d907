package solvato;

/**
 * Told by the LicenceChecker when more computers use the purchase than it allows.
 */
public interface LicenceLimitCallback
{
    void showMaxLicencesDialog();
}
