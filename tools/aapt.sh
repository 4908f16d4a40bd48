#!/usr/bin/env bash
# Runs Debian's aapt (v1) over the app's res/ plus the res/ of every unpacked AAR.
# Produces: R.java for the manifest package, for $EXTRA_PACKAGES and for every AAR package
#           that has a non-empty R.txt or ships res/ files, in $GEN_DIR;
#           the binary resource APK ($OUT_APK) that Robolectric loads.
# Needs: bash, aapt, unzip (or the JDK's jar as a slower fallback), sed, find, sort, paste.
# Inputs (env): AAPT FRAMEWORK_RES MANIFEST RES_DIR STUB_RES_DIR ASSETS_DIR EXTRA_PACKAGES GEN_DIR OUT_APK
#               AAR_FILES/TEST_AAR_FILES (dirs of *.aar, from dependency:copy-dependencies)
#               AAR_DIR/TEST_AAR_DIR     (where each x.aar is extracted to <dir>/x/)
set -euo pipefail

# --- 1. extract AARs (only when the .aar is newer than its extraction) ---
extract_all() { # $1 = dir of *.aar, $2 = dest dir
  local src=$1 dst=$2 f name
  [ -d "$src" ] || return 0
  mkdir -p "$dst"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    if [ ! -f "$dst/$name/.extracted" ] || [ "$f" -nt "$dst/$name/.extracted" ]; then
      rm -rf "${dst:?}/$name"; mkdir -p "$dst/$name"
      if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$dst/$name"
      else (cd "$dst/$name" && jar xf "$f"); fi
      touch "$dst/$name/.extracted"
    fi
  done
}
extract_all "${AAR_FILES:-}" "$AAR_DIR"
extract_all "${TEST_AAR_FILES:-}" "${TEST_AAR_DIR:-}"

: "${AAPT:=aapt}"
for v in FRAMEWORK_RES MANIFEST RES_DIR AAR_DIR GEN_DIR OUT_APK; do
  [ -n "${!v:-}" ] || { echo "aapt.sh: $v not set" >&2; exit 2; }
done
command -v "$AAPT" >/dev/null || { echo "aapt.sh: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 2; }
[ -f "$FRAMEWORK_RES" ] || { echo "aapt.sh: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 2; }

res_args=(-S "$RES_DIR")          # app resources first: leftmost -S wins
# the stubs/ replacements' own attributes (their packages are in EXTRA_PACKAGES)
if [ -n "${STUB_RES_DIR:-}" ] && [ -d "$STUB_RES_DIR" ]; then res_args+=(-S "$STUB_RES_DIR"); fi
pkgs=()
IFS=: read -r -a extra <<< "${EXTRA_PACKAGES:-}"
for p in "${extra[@]}"; do [ -n "$p" ] && pkgs+=("$p"); done

shopt -s nullglob
for aar in "$AAR_DIR"/*/; do
  aar=${aar%/}
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  has_res=0
  if [ -d "$aar/res" ] && [ -n "$(find "$aar/res" -type f -print -quit)" ]; then
    res_args+=(-S "$aar/res"); has_res=1
  fi
  # library classes look up <pkg>.R when the AAR has a non-empty R.txt (it lists the R fields
  # the library was compiled against, incl. those of its dependencies)
  refs_r=0
  if [ -s "$aar/R.txt" ]; then refs_r=1; fi
  if [ -n "$pkg" ] && { [ $has_res = 1 ] || [ $refs_r = 1 ]; }; then pkgs+=("$pkg"); fi
done

# de-duplicate, drop the manifest package itself
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | grep -v -x -F "$app_pkg" | sort -u | paste -sd: -)

asset_args=()
if [ -n "${ASSETS_DIR:-}" ] && [ -d "$ASSETS_DIR" ]; then asset_args=(-A "$ASSETS_DIR"); fi

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$OUT_APK")"
echo "aapt.sh: extra packages: $extra_pkgs"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra_pkgs" \
  -J "$GEN_DIR" -F "$OUT_APK"
